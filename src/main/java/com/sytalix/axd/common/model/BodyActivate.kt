/*
 * Request body with a businessId, a code and a deviceAliasName.
 */
package com.sytalix.axd.common.model

data class BodyActivate(
    val businessId: String,
    val code: String,
    val deviceAliasName: String
)
