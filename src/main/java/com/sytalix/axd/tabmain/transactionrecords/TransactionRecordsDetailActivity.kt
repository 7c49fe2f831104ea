/*
 * Shows one transaction's detail. initView reads the "id" extra and fetches the record through
 * RequestClient. The response fills the binding's texts, colours and button visibility, and the
 * returned bean is kept in detail. The back button hands that bean to
 * TransactionRecordsBackActivity. The order button requests a string keyed on business_id and the
 * record's logNo, and opens it in a web page activity when it is non-empty. Registering with
 * EventBus in initView and unregistering in onDestroy lets a refund-refresh event reload the same
 * id without the loading indicator.
 */
package com.sytalix.axd.tabmain.transactionrecords

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.ActivityTransactionRecordsDetailBinding
import app.core.ActionNames
import app.util.StatusBarUtils
import app.util.showContextToastText
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.base.MyTransationWebPageActivity
import com.sytalix.axd.common.model.BodyPurchaseOrder
import com.sytalix.axd.common.model.BodyReceiptDetail
import com.sytalix.axd.common.model.EventMessage
import com.sytalix.axd.tabmain.transactionrecords.model.TransationDetailBean
import com.sytalix.axd.common.util.Preferences
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TransactionRecordsDetailActivity : MyBaseVBActivity<ActivityTransactionRecordsDetailBinding>() {

    override fun createBinding() = ActivityTransactionRecordsDetailBinding.inflate(layoutInflater)

    /**
     * Set only when a detail response arrives, and both button listeners read it, so it stays null
     * until the first load succeeds.
     */
    private var detail: TransationDetailBean? = null
    override fun initView() {
        setTitleText("交易详情")
        // Must stay paired with the unregister in onDestroy, since onMessageEvent receives events
        // only while this activity is registered.
        EventBus.getDefault().register(this)
        StatusBarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(this, R.color.white))

        val id: String? = intent.getStringExtra("id")

        // The first load shows the progress indicator; reloads from onMessageEvent pass false.
        loadDetail(id, true)

        mBinding.stvRecordBack.setOnClickListener {
            TransactionRecordsBackActivity.start(this, detail)
        }

        mBinding.stvRecordOrder.setOnClickListener {
            // Pairs the stored business_id with the current record's logNo, sending an empty logNo
            // when the bean has none.
            RequestClient.getInstance().getPurchaseOrder(
                BodyPurchaseOrder(
                    Preferences.getString("business_id"),
                    detail!!.logNo ?: ""
                )
            ).subscribe(
                object : ProgressSubscriber<String>(mActivity, true) {
                    override fun onNext(t: String) {
                        // An empty response string counts as a failure and shows a toast instead
                        // of opening the page.
                        if (!TextUtils.isEmpty(t)) {
                            MyTransationWebPageActivity.start(this@TransactionRecordsDetailActivity, t)
                        } else {
                            showContextToastText(this@TransactionRecordsDetailActivity,"网络请求失败，请重试")
                        }
                    }
                }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    // Reloads the record after a refund has been made
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventMessage) {
        if (message.type == ActionNames.ACTION_REFRESH_REFUND) {
            loadDetail(intent.getStringExtra("id"), false)
        }
    }

    /**
     * Each response replaces detail and rewrites every field, so a reload after a refund refreshes
     * the whole screen from the new bean.
     */
    private fun loadDetail(id: String?, isShowLoading: Boolean) {
        RequestClient.getInstance()
            .getQueryTransactionDetail(BodyReceiptDetail(id!!))
            .subscribe(
                object : ProgressSubscriber<TransationDetailBean>(mActivity, isShowLoading) {
                    override fun onNext(t: TransationDetailBean) {
                        mBinding.apply {
                            detail = t
                            tvTransactionStatus.text = t.tradeStateName ?: "--"
                            tvTransactionTime.text = t.tradeTime ?: "--"
                            tvTransactionPay.text = t.tradeTypeName ?: "--"
                            tvTransactionStore.text = t.merchantName ?: "--"
                            tvTransactionNum.text = t.logNo ?: "--"
                            // The percent sign is added only to a non-empty rate: "0.38" shows
                            // "0.38%", while null or "" shows "--" with no sign.
                            if (t.feeRate.isNullOrEmpty()) {
                                tvTransactionFee.text = "--"
                            } else {
                                tvTransactionFee.text = t.feeRate + "%"
                            }
                            // Unlike the fee rate, a missing amount still gets the unit suffix, so
                            // a null feeAmount shows "--元".
                            tvTransactionHandFee.text = (t.feeAmount ?: "--") + "元"
                            tvTransactionRealMoney.text = (t.settleAmount ?: "--") + "元"
                            tvTransactionOrderNum.text = t.outTradeNo ?: "--"
                            // The total falls back to "0" rather than the "--" placeholder the
                            // other fields use.
                            tvPrice.text = t.totalAmount ?: "0"
                            // State "11" sets neither visibility of viewLine, so it keeps its
                            // layout value or whatever an earlier load in this activity set.
                            if (t.tradeState == "2") {
                                tv.setTextColor(resources.getColor(R.color.text_ys_gray))
                                tvPrice.setTextColor(resources.getColor(R.color.text_ys_gray))
                                viewLine.visibility = View.VISIBLE
                            } else if (t.tradeState == "11") {
                                mBinding.tvDesc.text = "退款金额(元)"
                                tv.text = "-"
                                tv.setTextColor(resources.getColor(R.color.text_ys_gray))
                                tvPrice.setTextColor(resources.getColor(R.color.text_ys_gray))
                            } else {
                                tv.setTextColor(resources.getColor(R.color.text_ys_blue))
                                tvPrice.setTextColor(resources.getColor(R.color.text_ys_blue))
                                viewLine.visibility = View.GONE
                            }

                            // The back button appears only when tradeState is "1" and isRefund is
                            // "0"; any other pair, including nulls, hides it.
                            if (t.tradeState == "1" && t.isRefund == "0") {
                                mBinding.stvRecordBack.visibility = View.VISIBLE
                            } else {
                                mBinding.stvRecordBack.visibility = View.GONE
                            }

                            // Only a salesSlipState of exactly "0" hides the order button; null or
                            // any other value shows it.
                            if (t.salesSlipState == "0") {
                                mBinding.stvRecordOrder.visibility = View.GONE
                            } else {
                                mBinding.stvRecordOrder.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            )
    }

    companion object Launcher {
        /**
         * Builds an explicit intent carrying the id that loadDetail later requests.
         */
        fun start(context: Context, id: String) {
            val intent = Intent()
            // Uses the "id" key that initView and onMessageEvent read.
            intent.putExtra("id", id)
            intent.setClass(context, TransactionRecordsDetailActivity::class.java)
            context.startActivity(intent)
        }
    }

}
