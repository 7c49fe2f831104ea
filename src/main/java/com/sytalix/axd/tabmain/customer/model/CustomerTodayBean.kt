package com.sytalix.axd.tabmain.customer.model

/**
 * Unlike the other beans, isSelect is non-null here. Amounts and counts are strings, so convert
 * before arithmetic.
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
