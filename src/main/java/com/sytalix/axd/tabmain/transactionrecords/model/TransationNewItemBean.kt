/*
 * Holds one transaction record as nullable, mutable strings: counts, amount, pay status and time,
 * card type and state.
 */
package com.sytalix.axd.tabmain.transactionrecords.model

data class TransationNewItemBean(
    var id: String?,
    var tradeCount: String?,
    var tradeAmount: String?,
    var payStatus: String?,
    var payTime: String?,
    var cardType: String?,
    var tradeState: String?,
    var payStatusName: String?
)
