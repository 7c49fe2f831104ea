/*
 * Holds one limit entry; every field is a nullable string defaulting to empty.
 */
package com.sytalix.axd.tabmain.merchantInformation.model

data class LimitBean(
    var limitType:String?="",
    var limitName:String?="",
    var singleLimit:String?="",
    var dailyLimit:String?=""
)
