/*
 * Generic server reply envelope; Gson fills code, data and message from the JSON keys of the same
 * names.
 */
package com.brilanex.ioee.sms.notificationcenter.model

import com.google.gson.annotations.SerializedName

data class BaseModel<out T>(
        @SerializedName("code")
        var code: Int?,
        @SerializedName("data")
        val data: T?,
        @SerializedName("message")
        var message: String?
)
