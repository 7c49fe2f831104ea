package com.sytalix.axd.common.model

/**
 * Every field is a non-null String, so callers must supply all four values.
 */
data class BodyCustomerAddType(
    val merchantNo: String,
    val customerType: String,
    val id: String,
    val customerIds: String
)
