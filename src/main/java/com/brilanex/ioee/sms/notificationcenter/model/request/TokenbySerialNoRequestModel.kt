/*
 * Carries a serial number and verification code, each nullable with empty-string defaults.
 */
package com.brilanex.ioee.sms.notificationcenter.model.request

data class TokenbySerialNoRequestModel(
    var serialNo:String?="",
    var verifyCode:String?="",
)
