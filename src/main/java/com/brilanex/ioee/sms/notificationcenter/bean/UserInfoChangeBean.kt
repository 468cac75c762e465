/*
 * Carries an integer type along with phone, email and password strings.
 */
package com.brilanex.ioee.sms.notificationcenter.bean

data class UserInfoChangeBean(

    val type: Int,
    val phone: String,
    val email: String,
    val password: String

)
