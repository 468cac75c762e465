/*
 * Holds alias, regId and binding strings, each nullable and reassignable.
 */
package com.brilanex.ioee.sms.notificationcenter.model.request

data class JpushBindModel(
    var alias: String?,
    var regId: String?,
    var binding: String?
)
