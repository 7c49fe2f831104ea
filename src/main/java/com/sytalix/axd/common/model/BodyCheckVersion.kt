/*
 * Version-check request body whose type defaults to "android".
 */
package com.sytalix.axd.common.model

data class BodyCheckVersion(
    val type: String = "android"
)
