package com.sytalix.axd.tabmain.terminalmanagement.model

/**
 * state "1" is on.
 */
data class BrocastListBean(
    var typeName: String? = "",
    var targetNo: String? = "",
    var state: String? = ""
)
