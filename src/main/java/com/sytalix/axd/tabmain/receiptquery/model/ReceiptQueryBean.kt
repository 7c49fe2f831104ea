/*
 * One arrived settlement row: the id used for the detail request, the amount and the time.
 */
package com.sytalix.axd.tabmain.receiptquery.model

data class ReceiptQueryBean(
    var id: String? = "",
    var amount: String? = "",
    var createTime: String? = ""
)
