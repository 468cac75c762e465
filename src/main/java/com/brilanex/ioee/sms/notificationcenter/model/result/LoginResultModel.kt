/*
 * Holds access and refresh token fields, a verification flag and serial number; selectRequired and
 * selectableUsers can be reassigned after construction.
 */
package com.brilanex.ioee.sms.notificationcenter.model.result

data class LoginResultModel(
    val access_token: String,
    val expires_in: Int,
    val jti: String,
    val refresh_token: String,
    val scope: String,
    val token_type: String,
    val phone: String,
    val needVerify: Boolean,
    val serialNo: String,
    val username: String,
    var selectRequired: Boolean,
    var selectableUsers: List<UserItem>
)
