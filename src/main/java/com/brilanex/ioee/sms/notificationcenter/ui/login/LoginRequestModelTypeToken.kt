/*
 * Gives Gson the LoginRequestModel type that initViews needs to parse saved user info.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.login

import com.google.gson.reflect.TypeToken
import com.brilanex.ioee.sms.notificationcenter.model.request.LoginRequestModel

class LoginRequestModelTypeToken : TypeToken<LoginRequestModel>() {
}
