package com.sytalix.axd.common.model

data class BodyCard(
    val businessId: String = "",
    val bankCard: String = ""
)
