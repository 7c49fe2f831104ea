/*
 * Request body with a nullable userId and a required deviceId.
 */
package com.sytalix.axd.common.model

data class BodyEquipment(
    val userId: String?,
    val deviceId: String
)
