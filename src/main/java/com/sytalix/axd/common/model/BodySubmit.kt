package com.sytalix.axd.common.model

data class BodySubmit(
    val content: String = ""
)
