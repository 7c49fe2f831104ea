/*
 * Request body with a province id, a city id and a bank name.
 */
package com.sytalix.axd.common.model

data class BodyBankBranch(
    val provinceId: String,
    val cityId: String,
    val bankName: String
)
