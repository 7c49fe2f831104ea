package com.sytalix.axd.tabmain.terminalbind.model

/**
 * tradeState "1" paid, "2" failed, anything else still pending.
 */
data class PayScanResultBean(
    var outTradeNo: String = "",
    var tradeState: String? = ""
)
