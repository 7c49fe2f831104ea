/*
 * Builds a full-width prompt with confirm and cancel buttons from a layout resource. Its setters
 * return the dialog, so title, message, button texts and the confirm action can be chained before
 * show. Cancel only dismisses, while Confirm runs the stored listener, if any, and then dismisses.
 * Touching outside does not close it.
 */
package app.dialog.customer

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.sytalix.axd.R

class NotificationDialog(context: Context) : Dialog(context, R.style.dialog) {

    /**
     * Null until setOnConfirmClickListener is called; Confirm with no listener only dismisses.
     */
    private var confirmListener: View.OnClickListener? = null

    init {
        // The content view must be set first, because the lookups below and in every setter use
        // findViewById on it.
        setContentView(R.layout.dialog_notification_prompt)
        setCanceledOnTouchOutside(false)
        if (window != null) {
            val dm = DisplayMetrics()
            val windowManager = window!!.windowManager
            windowManager.defaultDisplay.getMetrics(dm)
            // The width fills the parent and the height wraps the content; no gravity is set here,
            // so position is left to the theme.
            window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT)
        }

        findViewById<ShapeTextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        findViewById<ShapeTextView>(R.id.tv_confirm).setOnClickListener {
            // The listener receives the confirm view and runs before the dialog is dismissed.
            confirmListener?.onClick(it)
            dismiss()
        }
    }

    /**
     * 设置取消按钮文字
     */
    fun setCancelText(text: String): NotificationDialog {
        findViewById<ShapeTextView>(R.id.tv_cancel).text = text
        return this
    }

    /**
     * 点击确认按钮
     */
    fun setOnConfirmClickListener(
        onClickListener: View.OnClickListener,
    ): NotificationDialog {
        // Only one listener is kept, so a later call replaces the earlier one.
        this.confirmListener = onClickListener
        return this
    }

    /**
     * 设置确认按钮文字
     */
    fun setConfirmText(text: String): NotificationDialog {
        findViewById<ShapeTextView>(R.id.tv_confirm).text = text
        return this
    }

    fun setMessage(msg: String): NotificationDialog {
        findViewById<TextView>(R.id.tvMsg).text = msg
        return this
    }

    fun setTitleText(title: String): NotificationDialog {
        findViewById<TextView>(R.id.tvTitle).text = title
        return this
    }
}
