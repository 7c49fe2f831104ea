/*
 * Paging request body with page number and page size as integers.
 */
package com.sytalix.axd.common.model

data class BodyCommon(
    val pageNum: Int,
    val pageSize: Int
)
