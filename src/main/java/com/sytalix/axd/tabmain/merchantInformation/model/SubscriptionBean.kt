/*
 * Pairs the settle-type options and current choice with a mutable FeeListBean list; only
 * settleType is nullable.
 */
package com.sytalix.axd.tabmain.merchantInformation.model

data class SubscriptionBean(
    //  结算方式相关参数
    var modifySettleTypeFlag: Boolean,
    var settleTypeOptions: List<String>,
    var settleType: String?,
    var feeList: MutableList<FeeListBean>
)
