/*
 * Holds the details of one transaction as nullable strings, each defaulting to an empty string, so
 * a bean can be built with no arguments. Amounts, fee rate, trade time and flags such as isRefund
 * stay unparsed strings. The class implements java.io.Serializable, so an instance can be written
 * with Java serialization.
 */
package com.sytalix.axd.tabmain.transactionrecords.model

import java.io.Serializable

/**
 * As a data class, equality, hashCode and copy cover all eighteen properties.
 */
data class TransationDetailBean(
        var id: String? = "",
        var merchantNo: String? = "",
        var merchantName: String? = "",
        var settleAmount: String? = "",
        var feeAmount: String? = "",
        var totalAmount: String? = "",
        var outTradeNo: String? = "",
        var tradeState: String? = "",
        var tradeStateName: String? = "",
        var cardType: String? = "",
        var accountType: String? = "",
        var tradeTime: String? = "",
        var feeRate: String? = "",
        var tradeTypeName: String? = "",
        var orderNo: String? = "",
        var logNo: String? = "",
        var isRefund: String? = "",
        var salesSlipState: String? = ""
):Serializable
