package com.sytalix.axd.common.model

/**
 * authCode is the payer's scanned payment code.
 */
data class BodyTransPay(
    val businessId: String,
    val authCode: String,
    val amount: String
)
