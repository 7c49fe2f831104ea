package com.sytalix.axd.common.model

/**
 * type defaults to "2" only when omitted; passing null explicitly keeps null.
 */
data class BodyDeleteMessage2(
    val id: String,
    val type: String? = "2"
)
