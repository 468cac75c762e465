/*
 * Loads the current user's info over REST for a UserInfoView, running the request on the IO
 * scheduler and delivering the callback on the Android main thread. On a lost login it calls
 * toLogin and reissues itself, limited by userInfoRetryCount.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.home;

import android.content.Context;

import com.brilanex.ioee.sms.notificationcenter.SchindleApplication;
import com.brilanex.ioee.sms.notificationcenter.model.BaseModel;
import com.brilanex.ioee.sms.notificationcenter.model.BasePresenter;
import com.brilanex.ioee.sms.notificationcenter.model.IRESTService;
import com.brilanex.ioee.sms.notificationcenter.model.RESTService;
import com.brilanex.ioee.sms.notificationcenter.model.ResultCallback;
import com.brilanex.ioee.sms.notificationcenter.model.request.UserInfoResponseModel;

import app.device.view.UserInfoView;
import app.ui.Presenter;
import app.util.ToastUtil;
import app.util.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ServiceListPresenter extends BasePresenter<UserInfoView> implements Presenter {
    /**
     * Counts consecutive login-triggered retries. A success sets it to 0, and reissuing stops when
     * it reaches 3, so at most three requests go out per run.
     */
    public int userInfoRetryCount;

    /**
     * The context is only null-checked and is not kept.
     */
    public ServiceListPresenter(@NotNull Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
    }


    public final void loadUserInfo() {
        IRESTService restService = RESTService.Companion.get();
        // 入参
        String header = " bearer " + UserSession.getAccessToken();
        // The bearer header is rebuilt from the session on each call, so a retry picks up whatever
        // token is current.
        restService.userInfo(header).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<UserInfoResponseModel>>() {

            public void success(@NotNull BaseModel<UserInfoResponseModel> t) {
                userInfoRetryCount = 0;

                UserInfoView view = getView();
                // The whole response wrapper goes to the view, not just its data, and nothing is
                // saved locally, unlike HomePresenter.loadUserInfo.
                if (view != null) view.showUserInfoResult(t);
            }

            public void onUnLogin() {
                UnLoginCallBack unLoginCallBack = new UnLoginCallBack() {
                    public void onUnLogin() {
                        userInfoRetryCount += 1;
                        if (userInfoRetryCount < 3) {
                            loadUserInfo();
                        }
                    }
                };
                BasePresenter.Companion.toLogin(unLoginCallBack);
            }

            public void onDataNotAvailable(@NotNull String msg) {
                // The message is shown as a debounced toast through the application context, with
                // no retry.
                ToastUtil.showDebounced(SchindleApplication.getInstance(), msg);
            }
        });
    }
}
