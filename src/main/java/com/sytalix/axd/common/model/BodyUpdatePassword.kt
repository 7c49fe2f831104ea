/*
 * Request body with the old password and the new one.
 */
package com.sytalix.axd.common.model

data class BodyUpdatePassword(
    val oldPassword: String,
    val newPassword: String
)
