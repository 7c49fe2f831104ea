/*
 * Request body with a deviceNum and a deviceAliasName, both strings.
 */
package com.sytalix.axd.common.model

data class BodyUpdateCode(
    val deviceNum: String,
    val deviceAliasName: String
)
