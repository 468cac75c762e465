/*
 * Holds one record's fields: eight are typed Any, so they accept any non-null value and need casts
 * before typed use, while five are String.
 */
package com.brilanex.ioee.sms.notificationcenter.model.result

data class Record(
    val branchCode: Any,
    val buildingName: Any,
    val comments: Any,
    val createDate: Any,
    val equipmentName: String,
    val equipmentNo: String,
    val jobNo: String,
    val lastInspectionDate: Any,
    val nextInspectionDate: Any,
    val plannedDate: String,
    val projectId: Any,
    val projectName: String,
    val technicianName: Any
)
