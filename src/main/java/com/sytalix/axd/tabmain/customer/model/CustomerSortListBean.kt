/*
 * One sort option, made of a name and a value, with a nullable selection flag that defaults to
 * false.
 */
package com.sytalix.axd.tabmain.customer.model

data class CustomerSortListBean(var name: String?,
                                var value: String?,
                                var isSelect: Boolean? = false)
