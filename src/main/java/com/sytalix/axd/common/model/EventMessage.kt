/*
 * A message with a type and a text, both empty by default.
 */
package com.sytalix.axd.common.model

data class EventMessage(
    val type: String = "",
    val message: String = ""
)
