/*
 * Wraps one required customerClassIds string, and equality compares only that field.
 */
package com.sytalix.axd.common.model

data class BodyCustomerDeleteType(
    val customerClassIds: String
)
