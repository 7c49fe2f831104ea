/*
 * Mutable data holder of three strings; being a data class, equality compares all three fields.
 */
package com.sytalix.axd.tabmain.apply.model

data class CustomDataBean(var dictLabel:String,var dictValue:String,var dictType:String)
