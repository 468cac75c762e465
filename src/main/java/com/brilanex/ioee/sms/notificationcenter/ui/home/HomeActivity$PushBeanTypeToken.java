/*
 * Gives Gson a reflected type for PushBean so that handlePushData can deserialize notification
 * extras into it.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.home;

import com.google.gson.reflect.TypeToken;
import com.brilanex.ioee.sms.notificationcenter.bean.PushBean;

public final class HomeActivity$PushBeanTypeToken extends TypeToken<PushBean> {
    public HomeActivity$PushBeanTypeToken() {
    }
}
