/*
 * Groups seven required fields, including the Int paging values pageNum and pageSize, as one
 * immutable value.
 */
package com.sytalix.axd.common.model

data class BodyCustomerTodayDetail(
    val businessId: String,
    val pageNum: Int,
    val pageSize: Int,
    val type: String,
    val customerClassId: String,
    val sortType: String,
    val remark: String
)
