/*
 * Receives the result of a mark-all-read request and only writes a verbose log line for each
 * outcome. It changes no state and never reaches a view, so the caller does not wait on this
 * request.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.web;

import com.brilanex.ioee.sms.notificationcenter.model.BaseModel;
import com.brilanex.ioee.sms.notificationcenter.model.ResultCallback;
import com.brilanex.ioee.sms.notificationcenter.model.result.VersionResultBean;
import app.util.LogUtil;

import org.jetbrains.annotations.NotNull;

public final class MarkAllReadCallback extends ResultCallback<BaseModel<VersionResultBean>> {
    @Override
    public void onDataNotAvailable(@NotNull String msg) {

        LogUtil.verbose("markAllRead onDataNotAvailable");
    }

    @Override
    public void onUnLogin() {
        LogUtil.verbose("markAllRead onUnLogin");
    }

    @Override
    public void success(@NotNull BaseModel<VersionResultBean> t) {
        LogUtil.verbose("markAllRead success");

    }
}
