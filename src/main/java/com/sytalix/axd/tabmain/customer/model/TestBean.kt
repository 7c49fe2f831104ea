/*
 * Holds a name plus select and manage flags, defaulting to empty and false.
 */
package com.sytalix.axd.tabmain.customer.model

data class TestBean(
    var name: String? = "",
    var isSelect: Boolean? = false,
    var isManage: Boolean? = false
)
