package com.sytalix.axd.common.model

/**
 * bankPicturezm is the name file/upload returned for the card photo.
 */
data class BodySettleCard(
    val businessId: String,
    val name: String,
    val settleProvinceCode: String,
    val settleProvinceName: String,
    val settleCityCode: String,
    val settleCityName: String,
    val settleCardNo: String,
    val openingBankName: String,
    val openingBankCode: String,
    val clearingBankCode: String,
    val bankPicturezm: String
)
