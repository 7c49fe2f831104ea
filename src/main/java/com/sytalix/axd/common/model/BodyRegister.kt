/*
 * Request body with mobile, code, password, registerCode and deviceId, all strings.
 */
package com.sytalix.axd.common.model

data class BodyRegister(
    val mobile: String,
    val code: String,
    val password: String,
    val registerCode: String,
    val deviceId: String
)
