/*
 * Shows the result of a payment collection and lets the user query it again. Launcher.start puts
 * tradeState, outTradeNo and errorMsg into the intent. initView shows success only when tradeState
 * is "1", and shows the query button unless the state is "1", "2" or "3". Tapping the button calls
 * queryTransactionDetail, which looks up the trade by outTradeNo and redraws the same views from
 * the tradeState the server returns.
 */
package com.sytalix.axd.tabmain.terminalbind

import android.content.Context
import android.content.Intent
import android.view.View
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyReceiptDetail
import com.sytalix.axd.tabmain.transactionrecords.model.TransationDetailBean
import app.binding.ActivityAmountResultBinding

class AmountResultActivity : MyBaseVBActivity<ActivityAmountResultBinding>() {
    override fun initView() {
        setTitleText("交易结果")
        // Only "1" counts as success. A null, "2", "3" or any other value shows the failure text
        // with the passed errorMsg, so "2" shows failure but still hides the query button below.
        if (intent.getStringExtra("tradeState") == "1") {
            mBinding.tvErrorStatue.text = "收款成功"
            mBinding.tvErrorMsg.text = "交易成功"
            mBinding.ivResult.setImageResource(R.mipmap.icon_pay_success)
        } else {
            mBinding.tvErrorStatue.text = "收款失败"
            mBinding.tvErrorMsg.text = intent.getStringExtra("errorMsg")
            mBinding.ivResult.setImageResource(R.mipmap.icon_back_cancel)
        }

        when (intent.getStringExtra("tradeState")) {
            "1", "2", "3" -> {
                mBinding.stvQuery.visibility = View.GONE
            }

            else -> {
                mBinding.stvQuery.visibility = View.VISIBLE
            }
        }
        mBinding.btnBack.setOnClickListener { finish() }
        mBinding.stvQuery.setOnClickListener {
            queryTransactionDetail()
        }
    }

    override fun createBinding(): ActivityAmountResultBinding {
        return ActivityAmountResultBinding.inflate(layoutInflater)
    }

    /**
     * 查询详情
     */
    private fun queryTransactionDetail() {
        // The lookup uses only the outTradeNo extra, and the first argument is left empty.
        val body = BodyReceiptDetail("", intent.getStringExtra("outTradeNo"))
        // The subscriber is built with mActivity and true. onNext overwrites the status text,
        // image and button visibility that initView set.
        RequestClient.getInstance().getQueryTransactionDetail(body).subscribe(object : ProgressSubscriber<TransationDetailBean>(mActivity,true) {
            override fun onNext(t: TransationDetailBean) {
                if (t.tradeState == "1") {
                    mBinding.tvErrorStatue.text = "收款成功"
                    mBinding.tvErrorMsg.text = "交易成功"
                    mBinding.ivResult.setImageResource(R.mipmap.icon_pay_success)
                } else {
                    mBinding.tvErrorStatue.text = "收款失败"
                    // The response's state name is shown as the failure message, or an empty
                    // string when it is null.
                    mBinding.tvErrorMsg.text = t.tradeStateName ?: ""
                    mBinding.ivResult.setImageResource(R.mipmap.icon_back_cancel)
                }

                // Same visibility rule as initView, so once the query returns "1", "2" or "3"
                // the button disappears and further re-queries stop.
                when (t.tradeState) {
                    "1", "2", "3" -> {
                        mBinding.stvQuery.visibility = View.GONE
                    }

                    else -> {
                        mBinding.stvQuery.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    companion object Launcher {
        /**
         * Any extra may be null. A null tradeState takes the failure branch and leaves the query
         * button visible.
         */
        fun start(context: Context, tradeState: String?, outTradeNo: String?, errorMsg: String?) {
            val intent = Intent()
            intent.putExtra("tradeState", tradeState)
            intent.putExtra("outTradeNo", outTradeNo)
            intent.putExtra("errorMsg", errorMsg)
            intent.setClass(context, AmountResultActivity::class.java)
            context.startActivity(intent)
        }
    }
}
