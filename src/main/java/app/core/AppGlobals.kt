package app.core

import com.qiyukf.unicorn.api.YSFOptions

/**
 * The customer-service SDK's options, shared by the screens that open its chat.
 */
object AppGlobals {
    @JvmField
    var imOptions = YSFOptions()
}
