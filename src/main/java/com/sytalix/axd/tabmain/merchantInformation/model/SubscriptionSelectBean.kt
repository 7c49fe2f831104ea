package com.sytalix.axd.tabmain.merchantInformation.model

/**
 * isSelect is a var, so selection state can be toggled on the instance.
 */
data class SubscriptionSelectBean(
    var isSelect:Boolean,
    var title:String?
)
