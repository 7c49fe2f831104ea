/*
 * Holds one device entry: its id, name, type, last login time and current flag, all nullable
 * strings defaulting to empty.
 */
package com.sytalix.axd.tabmine.securitysetting.model

data class EquipmentBean(
        var equipmentId: String? = "",
        var equipmentName: String? = "",
        var equipmentType: String? = "",
        var lastLoginTime: String? = "",
        var currentFlg: String? = ""
)
