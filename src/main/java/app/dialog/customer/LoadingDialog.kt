package app.dialog.customer

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.sytalix.axd.R

/**
 * The one loading dialog: a spinner that a tap outside does not close. After setTimeout(ms), each
 * show() closes the dialog by itself once that time has passed.
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.dialog) {
    private val handler = Handler(Looper.getMainLooper())
    private val timeoutTask = Runnable { dismiss() }
    private var timeout = 0L

    init {
        setContentView(R.layout.dialog_loading)
        setCanceledOnTouchOutside(false)
    }

    fun setTimeout(ms: Long) {
        timeout = ms
    }

    override fun show() {
        super.show()
        handler.removeCallbacks(timeoutTask)
        if (timeout > 0) handler.postDelayed(timeoutTask, timeout)
    }

    override fun dismiss() {
        handler.removeCallbacks(timeoutTask)
        super.dismiss()
    }
}
