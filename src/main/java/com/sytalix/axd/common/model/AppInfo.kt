package com.sytalix.axd.common.model

/**
 * newVersion reads like "V1.2.4"; forceUpdate "1" forces the update; downloadUrl is the page of the new version.
 */
data class AppInfo(
    var newVersion: String = "",
    var forceUpdate: String? = "",
    var downloadUrl: String = ""
)
