/*
 * Request body naming one record by its id string.
 */
package com.sytalix.axd.common.model

data class BodyReceipPaytDetail(
    val id: String
)
