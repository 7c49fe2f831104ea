/*
 * Request body with a businessId and a settleType, both strings.
 */
package com.sytalix.axd.common.model

data class BodyUpdateSettle(
    val businessId: String,
    val settleType: String
)
