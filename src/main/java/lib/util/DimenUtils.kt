/*
 * Converts dp to whole pixels: 10dp at density 2.75 gives 27.5 + 0.5, so 28.
 */
package lib.util

import android.content.Context

object DimenUtils {
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
