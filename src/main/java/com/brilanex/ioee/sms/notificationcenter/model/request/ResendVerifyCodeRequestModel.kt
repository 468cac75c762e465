/*
 * Wraps a single serial number string in a read-only data class.
 */
package com.brilanex.ioee.sms.notificationcenter.model.request

data class ResendVerifyCodeRequestModel(val serialNo: String)
