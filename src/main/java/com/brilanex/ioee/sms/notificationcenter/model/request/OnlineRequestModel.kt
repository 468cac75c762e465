/*
 * Holds four integer counts, offline and online, for elevators and escalators.
 */
package com.brilanex.ioee.sms.notificationcenter.model.request

data class OnlineRequestModel(
    val elevatorOffline: Int,
    val elevatorOnline: Int,
    val escalatorOffline: Int,
    val escalatorOnline: Int
)
