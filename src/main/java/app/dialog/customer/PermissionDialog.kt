package app.dialog.customer

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.sytalix.axd.R

/** Tells at the top of the screen why a permission is asked, while the system asks for it. */
class PermissionDialog(context: Context) : Dialog(context, R.style.dialog) {

    init {
        setContentView(R.layout.dialog_permission)
        window?.setGravity(Gravity.TOP)
    }

    fun setContent(title: String, msg: String) {
        findViewById<TextView>(R.id.tvPermissionTitle).text = title
        findViewById<TextView>(R.id.tvPermissionContent).text = msg
    }
}
