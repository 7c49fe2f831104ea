/*
 * Pairs nullable lists of sort options and class options into one customer filter.
 */
package com.sytalix.axd.tabmain.customer.model

data class CustomerFilterListBean(var customerSortList: List<CustomerSortListBean>?,
                                  var customerClassList: List<CustomerClassListBean>?)
