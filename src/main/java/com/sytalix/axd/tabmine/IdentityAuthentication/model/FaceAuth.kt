package com.sytalix.axd.tabmine.IdentityAuthentication.model

/**
 * The face SDK's result as it is reported to the server (BodyFaceAuth.faceAuthJson).
 */
data class FaceAuth(
    var orderNo: String = "",
    var sign: String = "",
    var similarity: String = "",
    var error: ErrorAuth = ErrorAuth(),
    var isSuccess: Boolean = false
)
