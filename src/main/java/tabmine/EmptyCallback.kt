package tabmine

import app.util.ConfirmDialog

// Listener that does nothing when the dialog button is pressed
object EmptyCallback : ConfirmDialog.ConfirmListener {
    /**
     * Confirming does nothing, so one shared instance serves every dialog.
     */
    override fun onConfirm() {}
}
