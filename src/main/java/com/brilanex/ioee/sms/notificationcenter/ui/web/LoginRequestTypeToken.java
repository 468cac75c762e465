/*
 * Captures LoginRequestModel as a Gson type so stored JSON can be parsed into it.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.web;

import com.google.gson.reflect.TypeToken;
import com.brilanex.ioee.sms.notificationcenter.model.request.LoginRequestModel;

public final class LoginRequestTypeToken extends TypeToken<LoginRequestModel> {
}
