/*
 * Request body with a bankCard number and a mobile number.
 */
package com.sytalix.axd.common.model

data class BodyCreditCard(
    val bankCard: String,
    val mobile: String
)
