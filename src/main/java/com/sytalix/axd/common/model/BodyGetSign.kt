package com.sytalix.axd.common.model

/**
 * type is "SIGN" (face liveness) or "NONCE" (OCR).
 */
data class BodyGetSign(
    val userId: String,
    val type: String
)
