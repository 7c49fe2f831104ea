package com.sytalix.axd.common.model

/**
 * A feedback: its text and the upload names of its pictures, joined by commas.
 */
data class BodySubmit(
    val content: String,
    val images: String
)
