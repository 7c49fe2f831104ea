/*
 * A terminal's number paired with its alias name.
 */
package com.sytalix.axd.tabmain.transactionrecords.model

data class TradeTypeCodeInfo(
    var deviceNum: String? = "",
    var deviceAliasName: String? = ""
)
