/*
 * Request body with a mobile, a code and a password, all strings.
 */
package com.sytalix.axd.common.model

data class BodyGetPassword(
    val mobile: String,
    val code: String,
    val password: String
)
