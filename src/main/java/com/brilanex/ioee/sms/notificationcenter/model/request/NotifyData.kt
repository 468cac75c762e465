/*
 * Read-only holder for two codes and two string lists; SerializedName pins each Gson JSON key to
 * the property name even if properties are renamed.
 */
package com.brilanex.ioee.sms.notificationcenter.model.request

import com.google.gson.annotations.SerializedName

data class NotifyData(
        @SerializedName("notifyCode") val notifyCode: String?,
        @SerializedName("infoCode") val infoCode: String?,
        @SerializedName("schoolsList") val schoolsList: List<String>?,
        @SerializedName("batchCodeList") val batchCodeList: List<String>?
)
