/*
 * Describes one user account; email, phone, user type and customer type can be changed after
 * construction.
 */
package com.brilanex.ioee.sms.notificationcenter.model.request

data class User(
    val createDate: String,
    var email: String,
    val enabled: Int,
    val nickName: String,
    val password: String,
    var phone: String,
    val username: String,
    var userType: Int?,
    var customerType: String?
)
