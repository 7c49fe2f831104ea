/*
 * Request body holding only one businessId string.
 */
package com.sytalix.axd.common.model

data class BodyCardList(
    val businessId: String
)
