package app.util

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import app.dialog.customer.SignDialog
import com.sytalix.axd.R

/**
 * A question with a confirm and a cancel button. A null title or button text hides that view.
 * In showConfirm either button closes the dialog and then tells the listener; the back key counts
 * as cancel.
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

    fun interface CancelListener {
        fun onCancel(signDialog: SignDialog)
    }

    /**
     * The same question in a SignDialog, which cancel does not close: the cancel listener gets it to
     * close. cancelable says whether the back key closes it.
     */
    fun showConfirmWithCancel(title: String, msg: String, confirm: String, cancel: String, cancelable: Boolean,
                              listener: ConfirmListener, cancelListener: CancelListener) = SignDialog(context).apply {
        setContent(msg, title)
        setConfirmText(confirm)
        setCancelText(cancel)
        setCancelable(cancelable)
        setOnButtonClick { if (it.id == R.id.tv_cancel) cancelListener.onCancel(this) else { dismiss(); listener.onConfirm() } }
        show()
    }

    private fun setText(id: Int, text: String?): TextView = findViewById<TextView>(id).apply {
        this.text = text
        visibility = if (text == null) View.GONE else View.VISIBLE
    }
}
