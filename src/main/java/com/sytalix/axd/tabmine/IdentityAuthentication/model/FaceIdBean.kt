/*
 * A face id with its order number.
 */
package com.sytalix.axd.tabmine.IdentityAuthentication.model

data class FaceIdBean(
    var faceId: String? = "",
    var orderNo: String? = ""
)
