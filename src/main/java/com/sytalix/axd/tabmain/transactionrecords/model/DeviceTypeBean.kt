/*
 * Holds a device number and name with a selection flag, isSelect required.
 */
package com.sytalix.axd.tabmain.transactionrecords.model

data class DeviceTypeBean(
    var deviceNum: String? = "",
    var deviceName: String? = "",
    var isSelect: Boolean
)
