package com.sytalix.axd.tabmain.merchantInformation.model

/**
 * No defaults here, so all six values must be passed, even null.
 */
data class QueryLKLRowStatusBean(
    var showFlag: String?,
    var lklRowStatus: String?,
    var alertMsg: String?,
    var originalId: String?,
    var appId: String?,
    var path: String?
)
