/*
 * Holds one customer's trade amount and count for today, account type with its icon, sort type,
 * class id, last trade time and remark, all as nullable strings.
 */
package com.sytalix.axd.tabmain.customer.model

/**
 * isSelect here is a non-null Boolean defaulting to false, unlike the nullable flag in the other
 * beans.
 */
data class CustomerTodayBean(var buyerUserId: String?,
                             var todayTotalAmount: String?,
                             var todayTradeCount: String?,
                             var accountType: String?,
                             var accountTypeIcon: String?,
                             var sortType: String?,
                             var customerClassId: String?,
                             var lastTradeTime: String?,
                             var remark: String?,
                             var isSelect: Boolean = false)
