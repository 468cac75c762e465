package com.brilanex.ioee.sms.notificationcenter.bean

/**
 * One maintenance job; maintenanceDate is "yyyy-MM-dd'T'HH:mm:ss" and jobStatus one of PLAN, LOCK,
 * MISS, DONE, CONFIRM.
 */
data class MaintenanceBean(
    val jobNo: String?,
    val equipmentName: String?,
    val equipmentNo: String?,
    val jobStatus: String?,
    val maintenanceDate: String?,
    val maintenanceType: String?
)
