package com.sytalix.axd.common.model

/**
 * Paging values are unchecked Ints, so zero or negatives pass through unchanged.
 */
data class BodyCustomerTypeList(
    val merchantNo: String,
    val pageNum: Int,
    val pageSize: Int
)
