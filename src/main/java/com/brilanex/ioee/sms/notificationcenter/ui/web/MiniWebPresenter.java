/*
 * Logs the user back in without input and marks all notifications read through the REST service.
 * autoLogin first checks a per-user verification flag, then parses the saved user info as a
 * LoginRequestModel. Only a password-type request with a username is sent; every other case posts
 * event 4102 on the EventBus. Network calls run on the io scheduler and their results arrive on
 * the Android main thread, where LoginCallback and MarkAllReadCallback handle them.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.web;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brilanex.ioee.sms.notificationcenter.SchindleApplication;
import com.brilanex.ioee.sms.notificationcenter.bean.EventMessage;
import com.brilanex.ioee.sms.notificationcenter.contract.MiniWebContract;
import com.brilanex.ioee.sms.notificationcenter.model.BasePresenter;
import com.brilanex.ioee.sms.notificationcenter.model.RESTService;
import com.brilanex.ioee.sms.notificationcenter.model.request.LoginRequestModel;
import app.callback.completion.CompletionCallback;
import app.util.UserSession;
import app.util.ToastUtil;
import app.settings.AppSettings;
import com.brilanex.ioee.sms.notificationcenter.util.sharedpreference.MySharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public final class MiniWebPresenter extends BasePresenter<CompletionCallback> implements MiniWebContract {
    public MiniWebPresenter(@NotNull Context context) {
        new Gson();
    }

    /**
     * Static accessor that lets LoginCallback reach the presenter's view; the caller treats a null
     * result as no attached view.
     */
    public static final CompletionCallback viewOf(MiniWebPresenter miniWebPresenter) {
        return miniWebPresenter.getView();
    }

    public final void autoLogin() {

        // Accounts flagged for verification have to log in again (event 4102)
        if( MySharedPreferencesUtil.getInstance(SchindleApplication.getAppContext()).getBoolean(UserSession.getStoredUserName()+"accountNeedVerifyKey",Boolean.FALSE)){
            ToastUtil.showDebounced(SchindleApplication.getAppContext(),"风险账号Token过期，需要重新登录授权");
            EventBus.getDefault().post(new EventMessage(4102));
            return;
        }

        String userInfo = AppSettings.getUserInfo();

        LoginRequestModel requestModel = null;
        // Malformed or missing JSON is handled like absent credentials: the exception is
        // swallowed, and the null request leads to the same 4102 event below.
        try {
            requestModel = BasePresenter.Companion.getMGson().fromJson(userInfo,new LoginRequestTypeToken().getType());
        } catch (Exception unused) {
            requestModel = null;
        }

        if (requestModel == null || !"password".equals(requestModel.getType()) || TextUtils.isEmpty(requestModel.getUsername())) {
            EventBus.getDefault().post(new EventMessage(4102));
        } else {
            RESTService.Companion.get().login(requestModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoginCallback(requestModel, this));
        }
    }

    public final void markAllRead() {


        // Sends the stored access token behind a bearer prefix; the outcome is only logged.
        RESTService.Companion.get().markAllRead(" bearer "+ UserSession.getAccessToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MarkAllReadCallback());
    }
}
