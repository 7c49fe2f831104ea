package com.app.common.ui.util

import android.app.Activity
import app.dialog.customer.LoadingDialog
import java.util.WeakHashMap

/** One loading dialog per screen, shown by one call and closed by the next. */
object LoadingHelper {
    private val dialogs = WeakHashMap<Activity, LoadingDialog>()

    fun toggleLoading(activity: Activity) {
        val dialog = dialogs.getOrPut(activity) { LoadingDialog(activity) }
        if (dialog.isShowing) dialog.dismiss() else dialog.show()
    }
}
