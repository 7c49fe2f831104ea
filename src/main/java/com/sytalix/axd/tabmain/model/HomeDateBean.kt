/*
 * Trade totals, counts and rates kept as text, with an amount trend by date and the latest trades;
 * both lists are empty by default.
 */
package com.sytalix.axd.tabmain.model

/**
 * tradeAmountVs is the signed change against the previous period, as text.
 */
data class HomeDateBean(
    var netAmount: String? = "",
    var tradeCount: String? = "",
    var customerCount: String? = "",
    var returnRate: String? = "",
    var tradeAmount: String? = "",
    var refundAmount: String? = "",
    var tradeAmountVs: String? = "",
    var incomeTrends: List<IncomeTrendsDTO> = emptyList(),
    var latelyTrades: List<TradeLatelyInfoBean> = emptyList()
) {
    /**
     * One point of the trend: a date and its amount.
     */
    data class IncomeTrendsDTO(
        var tradeDate: String? = "",
        var tradeAmount: String = ""
    )
}
