/*
 * Request body with a mobile, an idCard and a code string.
 */
package com.sytalix.axd.common.model

data class BodyModifyMobile(
    val mobile: String,
    val idCard: String,
    val code: String
)
