/*
 * Request body with an outTradeNo and a totalAmount, the amount as text.
 */
package com.sytalix.axd.common.model

data class BodyRefund(
    val outTradeNo: String,
    val totalAmount: String
)
