package com.sytalix.axd.tabmain.apply.model

import java.io.Serializable

/**
 * The imagePath field holds an Int, not a file path. If isEqual is omitted, it is false.
 */
data class ApplyHomeItemBean(var title:String, var imagePath:Int, var isShow:Boolean, var isEqual:Boolean=false):
    Serializable {
    /** DataFactory's lists name isShow isApply. */
    constructor(title: String, imagePath: Int, isApply: Boolean) : this(title, imagePath, isApply, false)
}
