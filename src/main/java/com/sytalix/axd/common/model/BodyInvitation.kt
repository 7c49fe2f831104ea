/*
 * Request body carrying one registerCode string and nothing else.
 */
package com.sytalix.axd.common.model

data class BodyInvitation(
    val registerCode: String
)
