/*
 * Pairs a selection flag with a nullable title; both must be given at construction.
 */
package com.sytalix.axd.tabmain.merchantInformation.model

data class SubscriptionSelectBean(
    var isSelect:Boolean,
    var title:String?
)
