package com.sytalix.axd.common.model

/**
 * A one-field data class, so equality and hashing depend only on merchantNo.
 */
data class BodyCustomerFilterOrSort(
    val merchantNo: String
)
