/*
 * Two-level address data in which each province carries its own list of cities, and both levels
 * have an id, a name and a code.
 */
package com.sytalix.axd.tabmain.debitcard.model

/**
 * A province with its cities.
 */
data class BankAddressBean(
    var id: String? = "",
    var province: String? = "",
    var code: String? = "",
    var children: List<CityInfo> = emptyList()
) {
    data class CityInfo(
        var id: String? = "",
        var city: String? = "",
        var code: String? = ""
    )
}
