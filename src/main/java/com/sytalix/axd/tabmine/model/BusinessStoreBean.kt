package com.sytalix.axd.tabmine.model

/**
 * insertType "01" is a small/micro merchant; lklRowStatus "0" is not yet signed.
 */
data class BusinessStoreBean(
    var id: String? = "",
    var businessId: String? = "",
    var businessName: String? = "",
    var insertType: String? = "",
    var typeCode: String? = "",
    var typeCodeName: String? = "",
    var lklRowStatus: String? = ""
)
