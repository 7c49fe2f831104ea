/*
 * Wraps one required id string, so two instances with equal ids are equal.
 */
package com.sytalix.axd.common.model

data class BodyDeleteMessage(
    val id: String
)
