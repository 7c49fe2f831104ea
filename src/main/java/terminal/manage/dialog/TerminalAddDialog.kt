/*
 * Shows a centred add-terminal dialog that has no input of its own and calls the caller's listener
 * when the confirm view is tapped. The dialog does not dismiss itself on confirm, so closing it is
 * left to the listener or to a tap outside.
 */
package terminal.manage.dialog

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import app.binding.DialogTerminalBinding
import com.sytalix.axd.R

/**
 * 添加终端
 */
class TerminalAddDialog(context: Context, val listener: () -> Unit) : Dialog(context, R.style.dialog) {

    private val binding = DialogTerminalBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_terminal, null))

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(true)
        window?.setGravity(Gravity.CENTER)
        window?.let {
            val metrics = DisplayMetrics()
            it.getWindowManager().getDefaultDisplay().getMetrics(metrics)
            // Width is 80% of the display width, e.g. a 1080 px wide display gives 864 px; height
            // wraps the content.
            it.setLayout((metrics.widthPixels * 0.8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
        binding.tvConfirm.setOnClickListener { listener.invoke() }

    }
}
