/*
 * Request body with a businessId, a code and an oldSn string.
 */
package com.sytalix.axd.common.model

data class BodyTerminalChange(
    val businessId: String,
    val code: String,
    val oldSn: String
)
