package com.sytalix.axd.tabmain.merchantInformation.model

/**
 * Every field may be null but defaults to an empty string when omitted.
 */
data class FeeListBean(
    var feeName:String?="",
    var feeType:String?="",
    var feeValue:String?="",
    var topFee:String?=""
)
