package com.sytalix.axd.tabmine.login.model.body

/**
 * data is the encrypted BodyLogin JSON, sign its signature.
 */
data class BodyLoginWrapper(
    val data: String,
    val sign: String
)
