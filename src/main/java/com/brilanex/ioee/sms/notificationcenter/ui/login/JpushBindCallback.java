/*
 * Handles the reply to the push alias binding request from LoginPresenter.bindJPushAlias: a
 * successful reply is only logged, and not-logged-in and no-data outcomes are ignored.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.login;

import com.brilanex.ioee.sms.notificationcenter.model.BaseModel;
import com.brilanex.ioee.sms.notificationcenter.model.ResultCallback;

import app.util.LogUtil;

import org.jetbrains.annotations.NotNull;

public final class JpushBindCallback extends ResultCallback<BaseModel<Object>> {
    @Override
    public void onUnLogin() {
    }

    @Override
    public void onDataNotAvailable(@NotNull String msg) {
    }

    @Override
    public void success(@NotNull BaseModel<Object> t) {
        LogUtil.verbose("jaliasbind/binding result" + t);
    }
}
