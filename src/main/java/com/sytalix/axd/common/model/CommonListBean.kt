package com.sytalix.axd.common.model

/**
 * One page of a list: rows of this page, total over all pages.
 */
data class CommonListBean<T>(
    var rows: List<T> = emptyList(),
    var total: Int = 0
)
