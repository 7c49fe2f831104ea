package com.sytalix.axd.common.model

/**
 * type "01" reads an ID card, "02" a bank card; fileName is the name file/upload returned.
 */
data class BodyOcr(
    val type: String,
    val fileName: String,
    val bucketCode: String
)
