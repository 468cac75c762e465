/*
 * Holds from, to and jobStatus strings, each nullable and mutable.
 */
package com.brilanex.ioee.sms.notificationcenter.model.request

data class StatusStatisticRequestModel(
    var from: String?,
    var to: String?,
    var jobStatus: String?
)
