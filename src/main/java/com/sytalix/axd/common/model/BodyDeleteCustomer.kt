/*
 * Holds customerClassId and customerId as required non-null strings that are compared by value.
 */
package com.sytalix.axd.common.model

data class BodyDeleteCustomer(
    val customerClassId: String,
    val customerId: String
)
