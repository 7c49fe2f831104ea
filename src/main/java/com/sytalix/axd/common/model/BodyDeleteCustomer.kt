package com.sytalix.axd.common.model

/**
 * Both ids are required non-null Strings, and equality compares both together.
 */
data class BodyDeleteCustomer(
    val customerClassId: String,
    val customerId: String
)
