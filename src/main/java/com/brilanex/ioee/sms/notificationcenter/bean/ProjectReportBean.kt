/*
 * Carries a project id with a start date and an end date, all strings.
 */
package com.brilanex.ioee.sms.notificationcenter.bean

data class ProjectReportBean(

    val projectId : String,
    val startDate : String,
    val endDate : String

)
