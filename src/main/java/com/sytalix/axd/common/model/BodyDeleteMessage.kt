package com.sytalix.axd.common.model

/**
 * A single non-null id; BodyDeleteMessage2 adds an optional type beside it.
 */
data class BodyDeleteMessage(
    val id: String
)
