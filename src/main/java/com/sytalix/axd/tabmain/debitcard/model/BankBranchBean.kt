package com.sytalix.axd.tabmain.debitcard.model

/**
 * alliedBankNo is the opening-bank code, joinBankNo the clearing-bank code.
 */
data class BankBranchBean(
    var bankName: String? = "",
    var alliedBankNo: String? = "",
    var joinBankNo: String? = ""
)
