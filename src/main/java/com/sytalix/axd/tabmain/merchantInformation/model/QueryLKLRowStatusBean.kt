/*
 * Six nullable strings with no defaults, so callers must pass each one, even if null.
 */
package com.sytalix.axd.tabmain.merchantInformation.model

data class QueryLKLRowStatusBean(
    var showFlag: String?,
    var lklRowStatus: String?,
    var alertMsg: String?,
    var originalId: String?,
    var appId: String?,
    var path: String?
)
