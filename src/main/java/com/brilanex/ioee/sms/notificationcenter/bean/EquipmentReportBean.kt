/*
 * Carries an equipment number with a start date and an end date, all strings.
 */
package com.brilanex.ioee.sms.notificationcenter.bean

data class EquipmentReportBean(

    val equipmentNo : String,
    val startDate : String,
    val endDate : String

)
