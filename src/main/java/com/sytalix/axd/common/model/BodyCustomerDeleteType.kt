package com.sytalix.axd.common.model

/**
 * customerClassIds is a single String, so it is a single value, not a list.
 */
data class BodyCustomerDeleteType(
    val customerClassIds: String
)
