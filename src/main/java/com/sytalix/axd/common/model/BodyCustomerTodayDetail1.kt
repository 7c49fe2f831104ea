/*
 * Carries the first four fields of BodyCustomerTodayDetail, without customerClassId, sortType or
 * remark.
 */
package com.sytalix.axd.common.model

data class BodyCustomerTodayDetail1(
    val businessId: String,
    val pageNum: Int,
    val pageSize: Int,
    val type: String
)
