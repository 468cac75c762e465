package com.brilanex.ioee.sms.notificationcenter.model.result

/**
 * Equipment in fault, counted per kind against all equipment of that kind.
 */
data class StatusErrorResponseModel(
    val elevatorCount: Int?,
    val elevatorErrorCount: Int?,
    val escalatorCount: Int?,
    val escalatorErrorCount: Int?
)
