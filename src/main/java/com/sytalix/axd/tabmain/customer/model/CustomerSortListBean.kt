package com.sytalix.axd.tabmain.customer.model

/**
 * isSelect may be null despite the false default; compare with true.
 */
data class CustomerSortListBean(var name: String?,
                                var value: String?,
                                var isSelect: Boolean? = false)
