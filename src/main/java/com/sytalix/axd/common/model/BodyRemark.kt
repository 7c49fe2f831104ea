/*
 * Request body pairing a buyerUserId with the remark text for it.
 */
package com.sytalix.axd.common.model

data class BodyRemark(
    val buyerUserId: String,
    val remark: String
)
