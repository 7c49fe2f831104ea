package com.sytalix.axd.common.model

data class BodySetUseConfig1(
    val otherConfig: String = ""
)
