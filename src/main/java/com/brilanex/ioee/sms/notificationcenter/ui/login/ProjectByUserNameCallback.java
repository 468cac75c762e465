/*
 * Receives the reply to the projects-by-username request from LoginPresenter.loadUserProject; the
 * success, no-data and not-logged-in handlers are all empty, so the response is discarded.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.login;

import com.brilanex.ioee.sms.notificationcenter.model.BaseModel;
import com.brilanex.ioee.sms.notificationcenter.model.ResultCallback;
import com.brilanex.ioee.sms.notificationcenter.model.result.ProjectByUserNameResultModel;

import org.jetbrains.annotations.NotNull;

public final class ProjectByUserNameCallback extends ResultCallback<BaseModel<ProjectByUserNameResultModel>> {
    @Override
    public void onUnLogin() {
    }

    @Override
    public void onDataNotAvailable(@NotNull String msg) {
    }

    @Override
    public void success(@NotNull BaseModel<ProjectByUserNameResultModel> t) {
    }
}
