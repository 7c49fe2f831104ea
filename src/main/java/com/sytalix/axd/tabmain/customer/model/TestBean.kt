package com.sytalix.axd.tabmain.customer.model

/**
 * Every field has a default, so TestBean() gives both flags false.
 */
data class TestBean(
    var name: String? = "",
    var isSelect: Boolean? = false,
    var isManage: Boolean? = false
)
