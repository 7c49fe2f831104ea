package com.sytalix.axd.tabmain.transactionrecords.model

/**
 * isSelect has no default, so every caller must pass it.
 */
data class DeviceTypeBean(
    var deviceNum: String? = "",
    var deviceName: String? = "",
    var isSelect: Boolean
)
