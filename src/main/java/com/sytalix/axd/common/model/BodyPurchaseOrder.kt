/*
 * Request body with a businessId and a logNo, both strings.
 */
package com.sytalix.axd.common.model

data class BodyPurchaseOrder(
    val businessId: String,
    val logNo: String
)
