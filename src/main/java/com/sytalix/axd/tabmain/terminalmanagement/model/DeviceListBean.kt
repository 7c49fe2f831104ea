/*
 * One terminal bound to a store, as listed and as passed to the detail screen.
 */
package com.sytalix.axd.tabmain.terminalmanagement.model

data class DeviceListBean(
    var deviceNum: String? = "",
    var deviceAliasName: String? = "",
    var businessName: String? = "",
    var deviceImg: String? = "",
    var deviceTypeName: String? = "",
    var createTime: String? = ""//绑定时间
)
