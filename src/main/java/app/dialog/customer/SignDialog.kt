package app.dialog.customer

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.sytalix.axd.R

/**
 * The contract-signing reminder (and ConfirmDialog.showConfirmWithCancel's question): a title, a
 * message and two buttons. Both buttons go to the one listener, which tells them apart by id
 * (confirm: tv_one_click_login, cancel: tv_cancel).
 */
class SignDialog(context: Context) : Dialog(context, R.style.dialog) {

    init {
        setContentView(R.layout.dialog_sign)
    }

    fun setContent(msg: String, title: String) {
        findViewById<TextView>(R.id.tv_msg).text = msg
        findViewById<TextView>(R.id.tv_title).text = title
    }

    fun setConfirmText(text: String) {
        findViewById<TextView>(R.id.tv_one_click_login).text = text
    }

    fun setCancelText(text: String) {
        findViewById<TextView>(R.id.tv_cancel).text = text
    }

    fun setOnButtonClick(listener: View.OnClickListener) {
        findViewById<View>(R.id.tv_one_click_login).setOnClickListener(listener)
        findViewById<View>(R.id.tv_cancel).setOnClickListener(listener)
    }
}
