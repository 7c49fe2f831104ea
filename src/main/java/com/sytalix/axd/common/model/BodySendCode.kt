/*
 * Request body carrying only a mobile number as a string.
 */
package com.sytalix.axd.common.model

data class BodySendCode(
    val mobile: String
)
