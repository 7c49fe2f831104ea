/*
 * Pairs merchantNo with the Int pageNum and pageSize, and all three are required constructor
 * arguments.
 */
package com.sytalix.axd.common.model

data class BodyCustomerTypeList(
    val merchantNo: String,
    val pageNum: Int,
    val pageSize: Int
)
