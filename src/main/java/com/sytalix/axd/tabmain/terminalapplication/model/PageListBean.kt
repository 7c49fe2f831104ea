package com.sytalix.axd.tabmain.terminalapplication.model

/**
 * 机具申请
 */
data class PageListBean(
    var id: String? = "",
    var productName: String? = "",//产品名称
    var productType: String? = "",//产品类型
    var productPic: String? = "",//产品图片
    var productDesc: String? = "",//产品描述
    var createTime: String? = "",//创建时间
    var updateTime: String? = "",//更新时间
    var delFlag: String? = "",//删除标识
    var state: String? = ""//状态
)
