/*
 * Wraps a single job number given as a string value.
 */
package com.brilanex.ioee.sms.notificationcenter.bean

data class JobNoBean(

    val jobNo : String

)
