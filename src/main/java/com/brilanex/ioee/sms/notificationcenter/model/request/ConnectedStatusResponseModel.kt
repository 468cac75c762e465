package com.brilanex.ioee.sms.notificationcenter.model.request

/**
 *@Function:是否在线统计返回体
 **/

data class ConnectedStatusResponseModel(
    var onlineCount: Int?,
    var offlineCount: Int?,
    var unregisteredCount: Int?,
    var allCount: Int?
) {
}
