package com.sytalix.axd.common.model

/**
 * A record is looked up by id (bill list) or, with id empty, by outTradeNo (collection).
 */
data class BodyReceiptDetail(
    val id: String,
    val outTradeNo: String? = ""
)
