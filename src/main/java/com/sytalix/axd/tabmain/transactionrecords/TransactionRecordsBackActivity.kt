/*
 * Shows one transaction for refund and submits it after confirmation. start() passes the record as
 * a serializable extra, and initView reads it and fills the number, merchant name and amount
 * fields. Confirming calls submitRefund, which sends the trade number and total amount. Success
 * and failure both post the refund-refresh event and close the screen, and failure also opens the
 * result screen with the error message.
 */
package com.sytalix.axd.tabmain.transactionrecords

import android.content.Context
import android.content.Intent
import app.core.ActionNames
import app.binding.ActivityTransactonRecordBackBinding
import app.util.ConfirmDialog
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyRefund
import com.sytalix.axd.common.model.EventMessage
import com.sytalix.axd.tabmain.transactionrecords.model.TransationDetailBean
import org.greenrobot.eventbus.EventBus

class TransactionRecordsBackActivity : MyBaseVBActivity<ActivityTransactonRecordBackBinding>() {

    private var recordBack: TransationDetailBean? = null

    override fun createBinding(): ActivityTransactonRecordBackBinding {
        return ActivityTransactonRecordBackBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setTitleText("退款")

        // The cast throws if the extra is missing or null, and start() accepts a null record.
        this.recordBack = intent.getSerializableExtra("recordBack") as TransationDetailBean
        mBinding.tvRecordCode.text = this.recordBack!!.logNo ?: ""
        mBinding.tvRecordName.text = this.recordBack!!.merchantName ?: ""
        mBinding.tvRecordStore.text = this.recordBack!!.merchantName ?: ""
        // A null amount shows only the 元 suffix. The bank amount and the refund amount both show
        // the full total.
        mBinding.tvRecordBankMoney.text = (this.recordBack!!.totalAmount ?: "") + "元"
        mBinding.tvRecordBackAmount.text = (this.recordBack!!.totalAmount ?: "") + "元"

        mBinding.btnRefund.setOnClickListener {
            ConfirmDialog(this@TransactionRecordsBackActivity).showConfirm(
                "温馨提示", "是否确定将该订单退款？",
                "确定", "取消", object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm() {
                        submitRefund()
                    }
                }
            )
        }
    }

    private fun submitRefund() {
         // Both values must be non-null or the !! throws before any request is sent.
         RequestClient.getInstance().transactionRefund(
             BodyRefund(this.recordBack?.outTradeNo!!,this.recordBack?.totalAmount!!)
         ).subscribe(object : ProgressSubscriber<Any>(mActivity,true){
             override fun onNext(t: Any) {
                 // Listeners receive this event to reload, and the screen closes.
                 EventBus.getDefault().post(EventMessage(ActionNames.ACTION_REFRESH_REFUND, ""))
                 finish()
             }

             override fun onError(e: Throwable) {
                 super.onError(e)
                 // The refresh event is posted on failure too, before the result screen opens with
                 // e.message.
                 EventBus.getDefault().post(EventMessage(ActionNames.ACTION_REFRESH_REFUND, ""))
                 TransactionRecordBackResultActivity.start(this@TransactionRecordsBackActivity, e.message)
                 finish()
             }
         })
    }

    companion object {

        /**
         * The record travels under the key "recordBack", the same key initView reads.
         */
        fun start(context: Context, recordBack: TransationDetailBean?) {
            val intent = Intent()
            intent.putExtra("recordBack", recordBack)
            intent.setClass(context, TransactionRecordsBackActivity::class.java)
            context.startActivity(intent)
        }
    }
}
