package com.sytalix.axd.common.model

/**
 * The old collection screen sends only businessId and amount; an empty amount asks for a code
 * without a fixed amount.
 */
data class BodyOrderCreate(
    val businessId: String,
    val amount: String,
    val remark: String = "",
    val type: String = ""
)
