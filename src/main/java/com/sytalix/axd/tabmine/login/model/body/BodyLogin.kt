package com.sytalix.axd.tabmine.login.model.body

/**
 * Sent only inside BodyLoginWrapper, RSA-encrypted and signed.
 */
data class BodyLogin(
    val mobile: String,
    val deviceName: String,
    val deviceId: String,
    val osVersion: String,
    val deviceType: String,
    val deviceToken: String?,
    val password: String,
    val version: String
)
