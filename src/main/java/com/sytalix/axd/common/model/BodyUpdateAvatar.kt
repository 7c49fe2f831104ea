/*
 * Request body carrying the avatar value as a single string.
 */
package com.sytalix.axd.common.model

data class BodyUpdateAvatar(
    val avatar: String
)
