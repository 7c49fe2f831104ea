package com.sytalix.axd.common.model

/**
 * Sent as an empty object: the server lists every store of the signed-in user.
 */
class BodyBusinessList
