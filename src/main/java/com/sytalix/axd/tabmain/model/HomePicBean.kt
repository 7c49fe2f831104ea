package com.sytalix.axd.tabmain.model

/**
 * detailType "01": detail is a web link, otherwise an image.
 */
data class HomePicBean(
    var smallPic: String? = "",
    var detail: String? = "",
    var detailType: String? = ""
)
