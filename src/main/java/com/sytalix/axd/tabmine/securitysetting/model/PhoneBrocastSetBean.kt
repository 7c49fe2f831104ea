/*
 * Holds a user's push settings: device token, key, trade-account, message and voice notification
 * flags, note, timestamps and delete flag, all nullable strings defaulting to empty.
 */
package com.sytalix.axd.tabmine.securitysetting.model

data class PhoneBrocastSetBean(
        var userId: String? = "",
        var deviceToken: String? = "",
        var encryptKey: String? = "",
        var tradeAccountFlg: String? = "",
        var msgNotifyFlg: String? = "",
        var voiceNotifyFlag: String? = "",
        var voiceTradeType: String? = "",
        var note: String? = "",
        var createTime: String? = "",
        var updateTime: String? = "",
        var delFlg: String? = ""
)
