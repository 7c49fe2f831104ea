package com.sytalix.axd.common.model

data class BodyReceiptQuery(
    val businessId: String = "",
    val pageNum: Int = 1,
    val pageSize: Int = 10
)
