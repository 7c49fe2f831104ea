/*
 * Shows a centred dialog whose text field is prefilled with the current terminal name. Confirm
 * passes the field's text to the listener, and cancel dismisses. The nested ConfirmClickListener
 * reads the field at tap time through the binding, so the listener gets any edits made after
 * construction. It reaches the callback through the dialog's public listener property.
 */
package terminal.manage.dialog

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.binding.DialogTerminalEditBinding
import com.sytalix.axd.R

/**
 * 编辑终端
 */
class TerminalEditDialog(context: Context, name: String, val listener: (String) -> Unit) : Dialog(context, R.style.dialog) {
    private val binding = DialogTerminalEditBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_terminal_edit, null))

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(true)
        window?.setGravity(Gravity.CENTER)
        window?.let {
            val metrics = DisplayMetrics()
            it.getWindowManager().getDefaultDisplay().getMetrics(metrics)
            // Width is 90% of the display width, e.g. 720 px gives 648 px; height wraps the
            // content.
            it.setLayout((metrics.widthPixels * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
        binding.setTerminalCode.setText(name)
        binding.tvConfirm.setOnClickListener(ConfirmClickListener(binding, this,name))
        binding.tvCancel.setOnClickListener { dismiss() }

    }

    /**
     * 确认点击
     *
     */
    class ConfirmClickListener(private val binding: DialogTerminalEditBinding, private val dialog: TerminalEditDialog,private val name: String) : View.OnClickListener {
        override fun onClick(view: View?) {
            // The text is passed as entered, without trimming, and the dialog stays open after the
            // callback.
            dialog.listener.invoke(binding.setTerminalCode.text.toString())

        }

    }
}
