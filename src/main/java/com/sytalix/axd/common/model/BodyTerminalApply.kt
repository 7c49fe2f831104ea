/*
 * Request body with name, phone, region, detail address and productId.
 */
package com.sytalix.axd.common.model

data class BodyTerminalApply(
    val name: String,
    val phone: String,
    val region: String,
    val detailAddress: String,
    val productId: String
)
