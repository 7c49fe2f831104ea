/*
 * Request body with businessId, voiceNotifyFlag and voiceTradeType, all strings.
 */
package com.sytalix.axd.common.model

data class BodyUpdateConfig(
    val businessId: String,
    val voiceNotifyFlag: String,
    val voiceTradeType: String
)
