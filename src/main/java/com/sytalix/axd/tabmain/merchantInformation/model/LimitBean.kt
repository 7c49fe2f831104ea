package com.sytalix.axd.tabmain.merchantInformation.model

/**
 * Limits are kept as nullable strings, defaulting to empty, not parsed numbers.
 */
data class LimitBean(
    var limitType:String?="",
    var limitName:String?="",
    var singleLimit:String?="",
    var dailyLimit:String?=""
)
