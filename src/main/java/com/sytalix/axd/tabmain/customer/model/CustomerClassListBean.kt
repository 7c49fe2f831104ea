package com.sytalix.axd.tabmain.customer.model

/**
 * isSelect is nullable and in the constructor, so toggling it changes equals and hashCode.
 */
data class CustomerClassListBean(var id: String?,
                                 var merchantNo: String?,
                                 var customerType: String?,
                                 var delFlg: String?,
                                 var itemCount: String?,
                                 var customerIds: String?,
                                 var customerClassIds: String?,
                                 var isSelect: Boolean? = false)
