package app.main.core.common.util

import app.core.AppGlobals

/**
 * The customer-service chat's state of the signed-in user: reset() drops the look set for that
 * user (the avatar), so the next user's chat starts from the defaults.
 */
object ChatHelper {
    fun reset() {
        AppGlobals.imOptions.uiCustomization = null
    }
}
