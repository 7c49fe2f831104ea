package com.sytalix.axd.common.model

/**
 * dateType "1" today, "2" yesterday, "3" this week.
 */
data class BodyTradeDate(
    val dateType: String,
    val businessId: String
)
