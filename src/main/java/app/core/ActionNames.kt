/*
 * Each value is its constant's name in lower case. As compile-time constants they are inlined at
 * every use, so a sender and a receiver match only if both use the same string.
 */
package app.core

/**
 * Names of the app's events (EventMessage types) and broadcast actions.
 */
object ActionNames {
    const val ACTION_QIYU_NOTIFICATION_MESSAGE = "action_qiyu_notification_message"
    const val ACTION_FINISH_PAGE = "action_finish_page"
    const val ACTION_REFRESH_CUSTOMER = "action_refresh_customer"
    const val ACTION_REFRESH_HOME_CUSTOM = "action_refresh_home_custom"
    const val ACTION_REFRESH_REFUND = "action_refresh_refund"
    const val ACTION_REFRESH_TERMINAL = "action_refresh_terminal"
    const val ACTION_REFRESH_USER_AVATAR = "action_refresh_user_avatar"
}
