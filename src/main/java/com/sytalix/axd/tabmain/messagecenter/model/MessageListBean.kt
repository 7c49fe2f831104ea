package com.sytalix.axd.tabmain.messagecenter.model

/**
 * status 0 is unread.
 */
data class MessageListBean(
    var id: String? = "",
    var title: String? = "",
    var content: String? = "",
    var createTime: String? = "",
    var typeName: String? = "",
    var status: Int = 0
)
