/*
 * pageIndex and searchKey are mutable, while pageSize stays fixed after construction.
 */
package com.brilanex.ioee.sms.notificationcenter.model.request

data class SearchPageRequestModel(
    var pageIndex: Int,
    val pageSize: Int,
    var searchKey: String
)
