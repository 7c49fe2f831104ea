package com.sytalix.axd.tabmain.debitcard.model

/**
 * reviewPass "PASSING" under review, "UNPASS" rejected (reviewResult says why).
 */
data class QueryInfoBean(
    var reviewPass: String? = "",
    var reviewResult: String? = "",
    var bankCard: String? = "",
    var bankName: String? = "",
    var bankPicturezm: String? = "",
    var bankPicturezmPath: String? = "",
    var settleProvinceCode: String? = "",
    var settleProvinceName: String? = "",
    var settleCityCode: String? = "",
    var settleCityName: String? = "",
    var provinceId: String? = "",
    var cityId: String? = "",
    var openningBankCode: String? = "",
    var clearingBankCode: String? = ""
)
