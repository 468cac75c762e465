package com.brilanex.ioee.sms.notificationcenter.model.request

/**
 *@Function:登录请求体
 **/

data class LoginRequestModel(
    var username: String? = "",
    var password: String? = "",
    var type: String? = "password",
    var phoneNo: String? = "",
    var code: String? = ""
)
