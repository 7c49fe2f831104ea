/*
 * Paged query body for one businessId, with integer page number and size.
 */
package com.sytalix.axd.common.model

data class BodyReceiptQuery(
    val businessId: String,
    val pageNum: Int,
    val pageSize: Int
)
