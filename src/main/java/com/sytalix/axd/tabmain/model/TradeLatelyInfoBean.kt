/*
 * One recent trade: its amount, its date and an icon url.
 */
package com.sytalix.axd.tabmain.model

data class TradeLatelyInfoBean(
    var tradeAmount: String? = "",
    var tradeDate: String? = "",
    var iconUrl: String? = ""
)
