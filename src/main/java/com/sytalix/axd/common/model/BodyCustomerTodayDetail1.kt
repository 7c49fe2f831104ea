package com.sytalix.axd.common.model

/**
 * It has the first four fields of BodyCustomerTodayDetail, without classId, sortType or remark.
 */
data class BodyCustomerTodayDetail1(
    val businessId: String,
    val pageNum: Int,
    val pageSize: Int,
    val type: String
)
