package com.brilanex.ioee.sms.notificationcenter.model.request

/**
 * 维保状态查询请求
 *
 */
data class MainenanceRequestModel(
    var pageIndex: Int?,
    var pageSize: Int?,
    var from: String?,
    var to: String?,
    var jobStatus: String?
)
