package com.sytalix.axd.common.model

/**
 * idCardEndDate is "长期" for a permanent card; the two urls are upload result names.
 */
data class BodyRealName(
    val userName: String,
    val idCard: String,
    val idCardStartDate: String,
    val idCardEndDate: String,
    val idCardFrontUrl: String,
    val idCardOppositeUrl: String
)
