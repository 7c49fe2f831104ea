package com.sytalix.axd.tabmain.customer.model

/**
 * Either list may be null; check before iterating.
 */
data class CustomerFilterListBean(var customerSortList: List<CustomerSortListBean>?,
                                  var customerClassList: List<CustomerClassListBean>?)
