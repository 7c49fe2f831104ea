/*
 * Holds two optional configuration strings, each defaulting to empty.
 */
package com.sytalix.axd.tabmine.setting.model

data class ConfigBean(
    var viewConfig: String? = "",
    var otherConfig: String? = ""
)
