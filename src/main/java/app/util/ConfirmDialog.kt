package app.util

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.sytalix.axd.R

/**
 * A question with a confirm and a cancel button. A null title or button text hides that view.
 * Either button closes the dialog and then tells the listener; the back key counts as cancel.
 */
class ConfirmDialog(context: Context) : Dialog(context, R.style.dialog) {

    fun interface ConfirmListener {
        fun onConfirm()
        fun onCancel() {}
    }

    init {
        setContentView(R.layout.dialog_confirm)
        setCanceledOnTouchOutside(false)
    }

    fun showConfirm(title: String?, msg: String, confirm: String?, cancel: String?, listener: ConfirmListener) {
        setText(R.id.tv_title, title)
        setText(R.id.tv_msg, msg)
        setText(R.id.tv_confirm, confirm).setOnClickListener { dismiss(); listener.onConfirm() }
        setText(R.id.tv_cancel, cancel).setOnClickListener { dismiss(); listener.onCancel() }
        setOnCancelListener { listener.onCancel() }
        show()
    }

    fun showConfirm(msg: String, confirm: String? = "确定", cancel: String? = "取消", listener: ConfirmListener) =
        showConfirm(null, msg, confirm, cancel, listener)

    private fun setText(id: Int, text: String?): TextView = findViewById<TextView>(id).apply {
        this.text = text
        visibility = if (text == null) View.GONE else View.VISIBLE
    }
}
