package com.sytalix.axd.tabmain.qrcodepayment.model

/**
 * counter_url is the content of the collection QR code; is_scan "1" offers scanning the payer's
 * code.
 */
data class QrPaymentBean(
    var counter_url: String? = "",
    var is_scan: String? = "",
    var payModeList: List<PayMode> = emptyList()
) {
    data class PayMode(
        var name: String? = "",
        var iconUrl: String? = ""
    )
}
