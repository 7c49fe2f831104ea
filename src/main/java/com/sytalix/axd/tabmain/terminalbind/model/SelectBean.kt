/*
 * One selectable terminal: its number, its type name and an image URL.
 */
package com.sytalix.axd.tabmain.terminalbind.model

data class SelectBean(
    var deviceNum: String? = "",
    var deviceTypeName: String? = "",
    var imgUrl: String? = ""
)
