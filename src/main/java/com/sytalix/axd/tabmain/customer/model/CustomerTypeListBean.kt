/*
 * Holds one customer type record with its item count, linked customer and class ids, and nullable
 * select and manage flags.
 */
package com.sytalix.axd.tabmain.customer.model

data class CustomerTypeListBean(
    var id: String? = "",
    var merchantNo: String?,
    var customerType: String?,
    var delFlg: String?,
    var itemCount: String?, //项目数量
    var customerIds: String?,
    var customerClassIds: String?,
    var isSelect: Boolean? = false,
    var isManage: Boolean? = false
)
