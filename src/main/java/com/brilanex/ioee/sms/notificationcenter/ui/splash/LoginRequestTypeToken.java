/*
 * Gson type token whose getType() lets SplashActivity deserialize stored login JSON into a
 * LoginRequestModel.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.splash;

import com.google.gson.reflect.TypeToken;
import com.brilanex.ioee.sms.notificationcenter.model.request.LoginRequestModel;

public final class LoginRequestTypeToken extends TypeToken<LoginRequestModel> {
    LoginRequestTypeToken() {

    }
}
