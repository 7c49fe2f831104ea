/*
 * Request body holding only a businessId string.
 */
package com.sytalix.axd.common.model

data class BodyBroadCastSetCard(
    val businessId: String
)
