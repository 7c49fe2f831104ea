/*
 * Holds one customer class record: identifiers, type, flags, an item count and id lists, all kept
 * as nullable strings.
 */
package com.sytalix.axd.tabmain.customer.model

/**
 * isSelect is a nullable Boolean that defaults to false, and it is part of equals and copy like
 * every other field.
 */
data class CustomerClassListBean(var id: String?,
                                 var merchantNo: String?,
                                 var customerType: String?,
                                 var delFlg: String?,
                                 var itemCount: String?,
                                 var customerIds: String?,
                                 var customerClassIds: String?,
                                 var isSelect: Boolean? = false)
