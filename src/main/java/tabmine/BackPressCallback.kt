/*
 * Forwards Back presses to MainActivity.pressBackToExit while this callback is enabled.
 */
package tabmine

import androidx.activity.OnBackPressedCallback
import com.sytalix.axd.MainActivity

class BackPressCallback(
    private val activity: MainActivity,
    enabled: Boolean
) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        activity.pressBackToExit()
    }
}
