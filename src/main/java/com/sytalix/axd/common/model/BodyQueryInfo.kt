/*
 * Request body with a businessId and a type, both strings.
 */
package com.sytalix.axd.common.model

data class BodyQueryInfo(
    val businessId: String,
    val type: String
)
