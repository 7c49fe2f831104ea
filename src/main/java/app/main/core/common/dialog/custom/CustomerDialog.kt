package app.main.core.common.dialog.custom

import android.content.Context
import app.util.ConfirmDialog

/** Asks before the cache is cleared; confirm runs onConfirm. */
class CustomerDialog(context: Context, private val onConfirm: () -> Unit) {
    private val dialog = ConfirmDialog(context)

    fun show() = dialog.showConfirm("清理缓存", "确定要清理缓存吗？", "确定", "取消") { onConfirm() }

    fun dismiss() = dialog.dismiss()
}
