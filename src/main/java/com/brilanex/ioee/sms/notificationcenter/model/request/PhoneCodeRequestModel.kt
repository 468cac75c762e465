/*
 * Pairs a phone number with a purpose string, both read-only.
 */
package com.brilanex.ioee.sms.notificationcenter.model.request

data class PhoneCodeRequestModel(
    val phoneNo: String,
    val purpose: String,
)
