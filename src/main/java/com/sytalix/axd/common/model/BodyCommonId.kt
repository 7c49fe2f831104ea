/*
 * Request body naming one record by its id string.
 */
package com.sytalix.axd.common.model

data class BodyCommonId(
    val id: String
)
