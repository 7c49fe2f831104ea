package lib.util

import android.content.Context

object ScreenUtils {
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** The height of the system navigation bar in pixels, 0 where the system has none. */
    fun getNavHeight(context: Context): Int {
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
