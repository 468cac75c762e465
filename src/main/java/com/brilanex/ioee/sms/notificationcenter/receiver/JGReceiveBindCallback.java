/*
 * Receives, on the main thread, the result of the alias-binding request that JGReceive.bindAlias
 * sends. A successful response is written to the verbose log. The not-logged-in and no-data hooks
 * take no action.
 */
package com.brilanex.ioee.sms.notificationcenter.receiver;

import com.brilanex.ioee.sms.notificationcenter.model.BaseModel;
import com.brilanex.ioee.sms.notificationcenter.model.ResultCallback;

import app.util.LogUtil;

import org.jetbrains.annotations.NotNull;

public final class JGReceiveBindCallback extends ResultCallback<BaseModel<Object>> {
    @Override
    public void success(@NotNull BaseModel<Object> t) {
        LogUtil.verbose("jaliasbind/binding result" + t);
    }

    @Override
    public void onUnLogin() {
    }

    @Override
    public void onDataNotAvailable(@NotNull String msg) {
    }
}
