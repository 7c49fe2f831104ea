/*
 * Request body with identity fields, a base64 image, a sign and a nonce.
 */
package com.sytalix.axd.common.model

data class BodyFaceId(
    val userName: String,
    val idCard: String,
    val userId: String,
    val imageBase64: String,
    val sourceType: String,
    val sign: String,
    val nonce: String
)
