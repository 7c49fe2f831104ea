package com.sytalix.axd.tabmine.login.model

/**
 * status: 0 unverified, 1 verified, 2 under review, 3 rejected, 4 cancelled. idCard is masked,
 * idCardFull whole; the *Url fields are upload names, the *UrlPath ones displayable links.
 */
data class User(
    var status: Int = 0,
    var userId: String? = "",
    var userName: String? = "",
    var mobile: String? = "",
    var avatar: String? = "",
    var idCard: String? = "",
    var idCardFull: String? = "",
    var idCardStartDate: String? = "",
    var idCardEndDate: String? = "",
    var idCardFrontUrl: String = "",
    var idCardOppositeUrl: String = "",
    var idCardFrontUrlPath: String? = "",
    var idCardOppositeUrlPath: String? = "",
    var faceAuthFlg: String = "",
    var editFlg: String = "",
    var registerCode: String = "",
    var encryptKey: String? = "",
    var userToken: String? = ""
)
