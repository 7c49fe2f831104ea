/*
 * Request body with a businessId, a targetNo and a state, all strings.
 */
package com.sytalix.axd.common.model

data class BodyBroadCastBind(
    val businessId: String,
    val targetNo: String,
    val state: String
)
