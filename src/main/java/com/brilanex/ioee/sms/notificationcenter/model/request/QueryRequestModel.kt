/*
 * Bundles text search filters and paging fields into one mutable query object.
 */
package com.brilanex.ioee.sms.notificationcenter.model.request

/**
 * Only cubeInstalled is nullable, and it defaults to the string "2" when omitted.
 */
data class QueryRequestModel(
    var buildingName: String,
    var cubeNo: String,
    var equipmentType: String,
    var errorStatus: String,
    var key: String,
    var networkStatus: String,
    var onlineStatus: String,
    var pageIndex: Int,
    var pageSize: Int,
    var cubeInstalled: String? = "2"
)
