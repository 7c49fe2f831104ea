/*
 * One navigation entry: icon resource id, label and nullable status flag.
 */
package com.sytalix.axd.tabmain.home.model

class Nav(var icon: Int, var text: String, var status: Boolean? = false)
