package com.sytalix.axd.tabmain.apply.model

import java.io.Serializable

/**
 * The imagePath field holds an Int, not a file path. If equal is omitted, it is false.
 */
data class ApplyHomeItemBean(var title:String, var imagePath:Int, var isApply:Boolean, var equal:Boolean=false):
    Serializable
