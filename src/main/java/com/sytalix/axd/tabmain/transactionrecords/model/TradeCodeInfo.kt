/*
 * A code paired with its display name.
 */
package com.sytalix.axd.tabmain.transactionrecords.model

data class TradeCodeInfo(
    var code: String? = "",
    var name: String? = ""
)
