/*
 * Holds four required non-null strings as one value, with data-class equality and copy.
 */
package com.sytalix.axd.common.model

data class BodyCustomerAddType(
    val merchantNo: String,
    val customerType: String,
    val id: String,
    val customerIds: String
)
