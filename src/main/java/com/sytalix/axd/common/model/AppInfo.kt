package com.sytalix.axd.common.model

/**
 * newVersion reads like "V1.2.4"; forceUpdate "1" forces the update.
 */
data class AppInfo(
    var newVersion: String = "",
    var forceUpdate: String? = ""
)
