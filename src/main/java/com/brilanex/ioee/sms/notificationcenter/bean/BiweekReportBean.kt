/*
 * Carries an equipment number and a report time, both as strings.
 */
package com.brilanex.ioee.sms.notificationcenter.bean

data class BiweekReportBean(

    val equipmentNo : String,
    val reportTime : String

)
