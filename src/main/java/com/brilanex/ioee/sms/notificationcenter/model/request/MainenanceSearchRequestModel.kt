package com.brilanex.ioee.sms.notificationcenter.model.request

/**
 * 维保关键字搜索请求
 *
 */
data class MainenanceSearchRequestModel(
    var pageIndex: Int?,
    var pageSize: Int?,
    var keyword: String?
)
