/*
 * Like BodyUpdateConfig, but with only businessId and voiceNotifyFlag.
 */
package com.sytalix.axd.common.model

data class BodyUpdateMerchConfig(
    val businessId: String,
    val voiceNotifyFlag: String
)
