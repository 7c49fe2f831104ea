/*
 * The error part of the face SDK's result, held in FaceAuth.error.
 */
package com.sytalix.axd.tabmine.IdentityAuthentication.model

data class ErrorAuth(
    var code: String = "",
    var reason: String = "",
    var domain: String = "",
    var desc: String = ""
)
