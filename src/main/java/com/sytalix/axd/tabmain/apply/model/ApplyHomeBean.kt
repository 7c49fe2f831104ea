/*
 * Mutable data holder that groups ApplyHomeItemBean entries under a name; the list itself can be
 * changed in place.
 */
package com.sytalix.axd.tabmain.apply.model

data class ApplyHomeBean(var name:String,var list:MutableList<ApplyHomeItemBean>)
