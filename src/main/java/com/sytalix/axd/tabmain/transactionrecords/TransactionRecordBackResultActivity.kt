/*
 * Shows why a refund failed, using the "message" extra that start() puts in, with a button that
 * closes the screen.
 */
package com.sytalix.axd.tabmain.transactionrecords

import android.content.Context
import android.content.Intent
import app.binding.TransactionRecordBackResultBinding
import com.sytalix.axd.common.base.MyBaseVBActivity

/**
 * The result of a failed refund: the server's message and a button back.
 */
class TransactionRecordBackResultActivity : MyBaseVBActivity<TransactionRecordBackResultBinding>() {

    override fun createBinding() = TransactionRecordBackResultBinding.inflate(layoutInflater)

    override fun initView() {
        setTitleText("退款结果")
        // A missing or null message shows as empty text.
        mBinding.reasonText.text = intent.getStringExtra("message") ?: ""
        mBinding.backView.setOnClickListener { finish() }
    }

    companion object {
        fun start(context: Context, message: String?) {
            // A null message is stored as is and is read back as empty.
            context.startActivity(Intent(context, TransactionRecordBackResultActivity::class.java).putExtra("message", message))
        }
    }
}
