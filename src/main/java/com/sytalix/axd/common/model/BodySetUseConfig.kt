package com.sytalix.axd.common.model

data class BodySetUseConfig(
    val viewConfig: String = ""
)
