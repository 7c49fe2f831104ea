package com.sytalix.axd.common.model

/**
 * pageNum and pageSize are plain Ints, with no range check made here.
 */
data class BodyCustomerTodayDetail(
    val businessId: String,
    val pageNum: Int,
    val pageSize: Int,
    val type: String,
    val customerClassId: String,
    val sortType: String,
    val remark: String
)
