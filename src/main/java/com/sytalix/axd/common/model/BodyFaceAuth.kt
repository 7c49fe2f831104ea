package com.sytalix.axd.common.model

/**
 * faceAuthJson is the SDK result (orderNo, sign, similarity, error, isSuccess) as Gson JSON text.
 */
data class BodyFaceAuth(
    val editFlag: String,
    val userName: String,
    val idCard: String,
    val idCardStartDate: String,
    val idCardEndDate: String,
    val idCardFrontUrl: String,
    val idCardOppositeUrl: String,
    val success: Boolean,
    val liveRate: String,
    val similarity: String,
    val channel: String,
    val remark: String,
    val faceAuthJson: String
)
