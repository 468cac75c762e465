/*
 * Pairs a user's unchangeable username with a nickname that can be reassigned.
 */
package com.brilanex.ioee.sms.notificationcenter.model.result

/**
 * Equality and hash codes include nickName, so reassigning it changes both.
 */
data class UserItem(
    val username: String,
    var nickName: String
)
