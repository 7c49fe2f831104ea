/*
 * Adds a nullable type that defaults to "2" when omitted, while passing null explicitly stores
 * null.
 */
package com.sytalix.axd.common.model

data class BodyDeleteMessage2(
    val id: String,
    val type: String? = "2"
)
