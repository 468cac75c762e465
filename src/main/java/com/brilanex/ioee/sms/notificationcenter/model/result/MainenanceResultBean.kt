/*
 * Groups a nullable MaintenanceBean list with nullable Int counters, an untyped list and a Boolean
 * flag, all mutable.
 */
package com.brilanex.ioee.sms.notificationcenter.model.result

import com.brilanex.ioee.sms.notificationcenter.bean.MaintenanceBean

data class MainenanceResultBean(
    var records: ArrayList<MaintenanceBean>?,
    var total: Int?,
    var size: Int?,
    var current: Int?,
    var orders: List<Any>?,
    var searchCount: Boolean?,
    var pages: Int?
)
