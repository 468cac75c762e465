/*
 * Handles the reply to an automatic login request sent by MiniWebPresenter. When the server
 * reports success with data, the reply is stored in the user session and the presenter's view is
 * told that login finished. Failure and not-logged-in replies do nothing, so the view gets no
 * completion then.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.web;

import com.brilanex.ioee.sms.notificationcenter.model.BaseModel;
import com.brilanex.ioee.sms.notificationcenter.model.ResultCallback;
import com.brilanex.ioee.sms.notificationcenter.model.request.LoginRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.LoginResultModel;
import app.callback.completion.CompletionCallback;
import app.util.UserSession;

import org.jetbrains.annotations.NotNull;

public final class LoginCallback extends ResultCallback<BaseModel<LoginResultModel>> {
    /**
     * Kept so the credentials that were sent can be saved together with the server's result.
     */
    public final LoginRequestModel model;
    public final MiniWebPresenter presenter;

    public LoginCallback(LoginRequestModel loginRequestModel, MiniWebPresenter miniWebPresenter) {
        this.model = loginRequestModel;
        this.presenter = miniWebPresenter;
    }

    @Override
    public void onDataNotAvailable(@NotNull String msg) {
    }

    @Override
    public void onUnLogin() {
    }

    @Override
    public void success(@NotNull BaseModel<LoginResultModel> baseModel) {
        Integer code = baseModel.getCode();
        // A null code counts as failure, and checking it first avoids unboxing a null Integer.
        if (code != null && code.intValue() == 200) {
            LoginResultModel data = baseModel.getData();
            if (data != null) {
                UserSession.saveLogin(this.model, data);
                CompletionCallback viewOf = MiniWebPresenter.viewOf(this.presenter);
                if (viewOf != null) {
                    viewOf.onComplete();
                }
            }
        }
    }
}
