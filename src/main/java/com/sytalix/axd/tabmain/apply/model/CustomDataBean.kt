package com.sytalix.axd.tabmain.apply.model

/**
 * All three fields are non-null, and the generated equals() compares all three.
 */
data class CustomDataBean(var dictLabel:String,var dictValue:String,var dictType:String)
