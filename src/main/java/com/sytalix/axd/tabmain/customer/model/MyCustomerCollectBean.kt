package com.sytalix.axd.tabmain.customer.model

/**
 * All four totals are nullable strings, so parse them before any arithmetic.
 */
data class MyCustomerCollectBean(
    var accumulatedCustomers: String?,
    var accumulatedRepeatCustomers: String?,
    var todayCustomers: String?,
    var todayOldCustomers: String?
)
