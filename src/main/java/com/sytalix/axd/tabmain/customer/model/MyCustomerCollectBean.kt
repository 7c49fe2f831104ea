/*
 * Holds accumulated and today's customer totals, each as a nullable string.
 */
package com.sytalix.axd.tabmain.customer.model

data class MyCustomerCollectBean(
    var accumulatedCustomers: String?,
    var accumulatedRepeatCustomers: String?,
    var todayCustomers: String?,
    var todayOldCustomers: String?
)
