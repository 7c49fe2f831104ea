/*
 * The detail of one arrived settlement shown in the dialog: amount, time, bank and card.
 */
package com.sytalix.axd.tabmain.receiptquery.model

data class ReceiptQueryDetailBean(
    var id: String? = "",
    var amount: String? = "",
    var createTime: String? = "",
    var bankName: String? = "",
    var bankCard: String? = ""
)
