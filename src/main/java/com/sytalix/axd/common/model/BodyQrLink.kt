package com.sytalix.axd.common.model

data class BodyQrLink(
    val businessId: String = ""
)
