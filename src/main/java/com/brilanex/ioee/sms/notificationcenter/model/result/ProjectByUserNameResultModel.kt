/*
 * Holds immutable, non-null values (five Strings and one Int), with data-class value equality.
 */
package com.brilanex.ioee.sms.notificationcenter.model.result

data class ProjectByUserNameResultModel(
    val background: String,
    val createDate: String,
    val logo: String,
    val moduleSize: Int,
    val title: String,
    val username: String
)
