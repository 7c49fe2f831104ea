/*
 * Wraps a single non-null merchantNo string as an immutable data-class value.
 */
package com.sytalix.axd.common.model

data class BodyCustomerFilterOrSort(
    val merchantNo: String
)
