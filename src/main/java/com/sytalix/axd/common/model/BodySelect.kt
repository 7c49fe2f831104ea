/*
 * Request body carrying one code string and nothing else.
 */
package com.sytalix.axd.common.model

data class BodySelect(
    val code: String
)
