/*
 * Wraps a User with its authority strings and nullable type fields.
 */
package com.brilanex.ioee.sms.notificationcenter.model.request

data class UserInfoResponseModel(
    val authority: List<String>,
    var user: User,
    val userType: Int?,
    val customerType: String?
)
