package com.sytalix.axd.tabmain.home.model

/**
 * status is nullable and is false when omitted.
 */
class Nav(var icon: Int, var text: String, var status: Boolean? = false)
