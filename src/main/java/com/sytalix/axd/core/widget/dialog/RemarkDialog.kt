/*
 * Inflates dialog_remark in the dialog style; each of its two buttons closes it.
 */
package com.sytalix.axd.core.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import com.sytalix.axd.R

/**
 * 编辑顾客备注的弹窗: shows the remark for editing; save hands the entered text to the callback.
 */
class RemarkDialog(context: Context, remark: String, callback: (String) -> Unit) : Dialog(context, R.style.dialog) {

    private val etRemark: EditText

    init {
        setContentView(R.layout.dialog_remark)
        etRemark = findViewById(R.id.etRemark)
        etRemark.setText(remark)
        // Save passes the trimmed text, which may be empty, to the callback before closing; cancel
        // closes without calling it.
        findViewById<View>(R.id.btnSave).setOnClickListener {
            callback.invoke(etRemark.text.toString().trim())
            dismiss()
        }
        findViewById<View>(R.id.btnCancel).setOnClickListener { dismiss() }
    }

    /**
     * Lets a dialog that is kept around show another remark without being rebuilt.
     */
    fun setRemark(remark: String) {
        etRemark.setText(remark)
    }
}
