package app.util

import android.app.Activity

/**
 * Colours the status bar of a screen.
 */
object StatusBarUtils {

    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }
}
