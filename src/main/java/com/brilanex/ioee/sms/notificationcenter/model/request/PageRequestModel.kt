/*
 * Carries a page index and page size, both mutable after construction.
 */
package com.brilanex.ioee.sms.notificationcenter.model.request

data class PageRequestModel(var pageIndex: Int, var pageSize: Int)
