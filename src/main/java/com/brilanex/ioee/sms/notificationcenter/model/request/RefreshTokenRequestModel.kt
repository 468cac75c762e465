/*
 * Wraps one refresh token string in a read-only data class.
 */
package com.brilanex.ioee.sms.notificationcenter.model.request

data class RefreshTokenRequestModel(val refresh_token: String)
