package com.sytalix.axd.tabmain.transactionrecords.model

/**
 * Unlike the detail bean, date and transactions have no defaults, and this class is not
 * Serializable.
 */
data class TransationNewBean(
    var date: String?,
    var tradeCount: String? = "",
    var tradeAmount: String? = "",
    var isSelected: Boolean = false,
    var isSearch: Boolean = false,
    var transactions: List<TransationNewItemBean>
)
