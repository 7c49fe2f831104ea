/*
 * Holds one fee entry as nullable strings, each defaulting to empty.
 */
package com.sytalix.axd.tabmain.merchantInformation.model

data class FeeListBean(
    var feeName:String?="",
    var feeType:String?="",
    var feeValue:String?="",
    var topFee:String?=""
)
