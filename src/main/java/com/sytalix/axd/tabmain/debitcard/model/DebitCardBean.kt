/*
 * Store details with owner, address, bank card and voice-notify flag; every field is nullable text
 * that defaults to empty.
 */
package com.sytalix.axd.tabmain.debitcard.model

data class DebitCardBean(
    var businessId: String? = "",
    var businessName: String? = "",
    var typeCodeName: String? = "",
    var mccCodeName: String? = "",
    var customerName: String? = "",
    var phone: String? = "",
    var region: String? = "",
    var detailAddress: String? = "",
    var bankName: String? = "",
    var bankCard: String? = "",
    var voiceNotifyFlag: String? = ""
)
