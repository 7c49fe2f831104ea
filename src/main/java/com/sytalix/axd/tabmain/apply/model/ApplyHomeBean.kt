package com.sytalix.axd.tabmain.apply.model

/**
 * The list is mutable and shared, so edits through either reference show up in the other.
 */
data class ApplyHomeBean(var name:String,var list:MutableList<ApplyHomeItemBean>)
