/*
 * Groups a date's transactions with their count, amount and UI selection flags.
 */
package com.sytalix.axd.tabmain.transactionrecords.model

/**
 * date and transactions have no defaults and must be supplied.
 */
data class TransationNewBean(
    var date: String?,
    var tradeCount: String? = "",
    var tradeAmount: String? = "",
    var isSelected: Boolean = false,
    var isSearch: Boolean = false,
    var transactions: List<TransationNewItemBean>
)
