package com.sytalix.axd.common.model

data class BodyCommon(
    val pageNum: Int = 1,
    val pageSize: Int = 10
)
