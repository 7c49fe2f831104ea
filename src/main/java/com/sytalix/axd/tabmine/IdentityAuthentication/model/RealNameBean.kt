/*
 * The sign and nonce the server returns for an OCR run.
 */
package com.sytalix.axd.tabmine.IdentityAuthentication.model

data class RealNameBean(
    var sign: String? = "",
    var nonce: String? = ""
)
