/*
 * Paging request body like BodyCommon, but with number and size as strings.
 */
package com.sytalix.axd.common.model

data class BodyPageList(
    val pageNum: String,
    val pageSize: String
)
