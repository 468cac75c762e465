/*
 * Presents the home screen's device data by sending authenticated REST calls and passing the
 * results to the attached DeviceView. Each load method builds a bearer header from the current
 * session token, runs the request on the IO scheduler and handles the callback on the Android main
 * thread. Results reach the view only when one is attached. Some methods first require a 200 code,
 * and some also save data to the session or to shared preferences. Three methods react to a lost
 * login by calling toLogin and reissuing themselves, each limited by its own retry counter.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.home;

import android.content.Context;

import com.brilanex.ioee.sms.notificationcenter.SchindleApplication;
import com.brilanex.ioee.sms.notificationcenter.model.BaseModel;
import com.brilanex.ioee.sms.notificationcenter.model.BasePresenter;
import com.brilanex.ioee.sms.notificationcenter.model.IRESTService;
import com.brilanex.ioee.sms.notificationcenter.model.RESTService;
import com.brilanex.ioee.sms.notificationcenter.model.ResultCallback;
import com.brilanex.ioee.sms.notificationcenter.model.request.PageRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.UserInfoResponseModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.FinishedModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.ProjectByUserNameResultModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.StatusErrorResponseModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.UnReadModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.VersionResultBean;
import com.brilanex.ioee.sms.notificationcenter.util.sharedpreference.MySharedPreferencesUtil;

import app.device.view.IDevicePresenter;
import app.device.view.DeviceView;
import app.ui.MessageView;
import app.util.ToastUtil;
import app.util.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class HomePresenter extends BasePresenter<DeviceView> implements IDevicePresenter {
    /**
     * Each counter tracks consecutive login-triggered retries for one method: loadUserInfo,
     * loadErrorStatus and loadProjectByUsername in that order. A success resets it to 0. Trace:
     * the first lost login makes it 1 and retries, the second makes it 2 and retries, the third
     * makes it 3 and stops, so at most three requests go out.
     */
    public int userInfoRetryCount;
    public int errorRetryCount;
    public int usernameRetryCount;

    /**
     * The context is only null-checked; the presenter keeps no reference to it.
     */
    public HomePresenter(@NotNull Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // 设备状态错误
    public final void loadErrorStatus() {
        IRESTService restService = RESTService.Companion.get();
        // 入参
        String header = " bearer " + UserSession.getAccessToken();
        // The header is rebuilt from UserSession on every call, so a retry sends whatever token
        // the session holds at that moment.
        restService.error(header).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<StatusErrorResponseModel>>() {
            public void success(@NotNull BaseModel<StatusErrorResponseModel> t) {
                HomePresenter.this.errorRetryCount = 0;
                DeviceView view = HomePresenter.this.getView();
                // The data is passed on whatever the response code is, unlike the loaders below
                // that require 200.
                if (view != null) view.showStatusError(t.getData());
            }

            public void onUnLogin() {
                UnLoginCallBack unLoginCallBack = new UnLoginCallBack() {
                    public void onUnLogin() {
                        // The counter lives on the presenter rather than in this callback, so it
                        // keeps counting across reissued calls until a success resets it.
                        HomePresenter.this.errorRetryCount += 1;
                        if (HomePresenter.this.errorRetryCount < 3) {
                            HomePresenter.this.loadErrorStatus();
                        }
                    }
                };
                HomePresenter.Companion.toLogin(unLoginCallBack);
            }

            public void onDataNotAvailable(@NotNull String msg) {
                // The failure message appears as a debounced toast through the application
                // context, so no attached view is needed.
                ToastUtil.showDebounced(SchindleApplication.getInstance(), msg);
            }
        }); // don't check status here
    }

    public final void loadCurrentUserProject() {
        String userName = UserSession.getCachedUserName();
        // Throws NullPointerException when no user name is cached, before any request is sent.
        Intrinsics.checkNotNullExpressionValue(userName, "getUserName()");
        loadProjectByUsername(userName);
    }

    // 查询用户项目
    public final void loadProjectByUsername(@NotNull String userName) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        IRESTService restService = RESTService.Companion.get();
        // 入参
        String header = " bearer " + UserSession.getAccessToken();
        restService.getByUsername(header, userName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<ProjectByUserNameResultModel>>() {
            public void success(@NotNull BaseModel<ProjectByUserNameResultModel> t) {
                HomePresenter.this.usernameRetryCount = 0;
                Integer code = t.getCode();
                // A null code is treated as a failure, the same as any code other than 200.
                if (code != null && code == 200) {
                    // 保存项目信息
                    UserSession.saveProjectInfo(t.getData());
                    // The project info is saved before the view check, so the session is updated
                    // even when no view is attached.
                    DeviceView view = HomePresenter.this.getView();
                    if (view != null) view.showProjects(t.getData());
                } else {
                    String message = t.getMessage();
                    // A failure whose message is null is dropped without any feedback.
                    if (message != null) {
                        MessageView view = HomePresenter.this.getView();
                        if (view != null) view.showError(message);
                    }
                }
            }

            public void onUnLogin() {
                UnLoginCallBack unLoginCallBack = new UnLoginCallBack() {
                    public void onUnLogin() {
                        HomePresenter.this.usernameRetryCount += 1;
                        if (HomePresenter.this.usernameRetryCount < 3) {
                            // The retry reuses the captured userName instead of reading the cache
                            // again.
                            HomePresenter.this.loadProjectByUsername(userName);
                        }
                    }
                };
                HomePresenter.Companion.toLogin(unLoginCallBack);
            }

            public void onDataNotAvailable(@NotNull String msg) {
                ToastUtil.showDebounced(SchindleApplication.getInstance(), msg);
            }
        });
    }


    // 未完成
    public final void loadUnfinishedTasks() {
        // The arguments are fixed, so every call sends an identical request body.
        PageRequestModel unfinishedModel = new PageRequestModel(1, 15);
        IRESTService restService = RESTService.Companion.get();
        // 入参
        String header = " bearer " + UserSession.getAccessToken();
        restService.callBackUnfinished(header, unfinishedModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<FinishedModel>>() {
            // Only a 200 response changes the view; lost logins and errors are ignored.
            public void success(@NotNull BaseModel<FinishedModel> t) {
                Integer code = t.getCode();
                if (code != null && code == 200) {
                    DeviceView view = HomePresenter.this.getView();
                    if (view != null) view.showFinished(t.getData());
                }
            }

            public void onUnLogin() {
                // donn't care
            }

            public void onDataNotAvailable(@NotNull String msg) {
            }
        });
    }

    // 获取版本信息
    public final void loadAppVersion() {
        IRESTService restService = RESTService.Companion.get();
        // 入参
        String header = " bearer " + UserSession.getAccessToken();
        // Like loadUnfinishedTasks, this has no retry and shows nothing on failure.
        restService.getAppVersion(header).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<VersionResultBean>>() {

            public void success(@NotNull BaseModel<VersionResultBean> t) {
                Integer code = t.getCode();
                if (code != null && code == 200) {
                    DeviceView view = HomePresenter.this.getView();
                    if (view != null) view.showVersion(t.getData());
                }
            }

            public void onUnLogin() {
                // donn't care
            }

            public void onDataNotAvailable(@NotNull String msg) {
            }
        });
    }


    /**
     * Fire-and-forget: every callback below is empty, so success, a lost login and errors all
     * leave the view and the session unchanged.
     */
    public final void markNotificationRead(@NotNull String notificationId) {
        Intrinsics.checkNotNullParameter(notificationId, "notificationId");
        IRESTService restService = RESTService.Companion.get();
        // 入参
        String header = " bearer " + UserSession.getAccessToken();
        restService.notificationMark(header, notificationId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<Object>>() {
            public void success(@NotNull BaseModel<Object> t) {

            }

            public void onUnLogin() {
            }

            public void onDataNotAvailable(@NotNull String msg) {
            }
        });
    }

    // 项目限制
    public final void loadProjectLimit() {
        IRESTService restService = RESTService.Companion.get();
        // 入参
        String header = " bearer " + UserSession.getAccessToken();
        restService.projectLimit(header).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<Integer>>() {
            public void success(@NotNull BaseModel<Integer> t) {
                // showCount receives the data without any code check, and a lost login here is not
                // retried.
                DeviceView view = HomePresenter.this.getView();
                if (view != null) view.showCount(t.getData());
            }

            public void onUnLogin() {
            }

            public void onDataNotAvailable(@NotNull String msg) {
                ToastUtil.showDebounced(SchindleApplication.getInstance(), msg);
            }
        });
    }

    // 获取未读数量
    public final void loadUnreadStatistic() {
        IRESTService restService = RESTService.Companion.get();
        // 入参
        String header = " bearer " + UserSession.getAccessToken();
        restService.unreadStatistic(header).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<UnReadModel>>() {
            public void success(@NotNull BaseModel<UnReadModel> t) {
                Integer code = t.getCode();
                // Only a 200 response updates the view; a lost login or a failure is silent.
                if (code != null && code == 200) {
                    DeviceView view = HomePresenter.this.getView();
                    if (view != null) view.showUnread(t.getData());
                }
            }

            public void onUnLogin() {
            }

            public void onDataNotAvailable(@NotNull String msg) {
            }
        });
    }

    public final void loadUserInfo() {
        IRESTService restService = RESTService.Companion.get();
        // 入参
        String header = " bearer " + UserSession.getAccessToken();
        restService.userInfo(header).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<UserInfoResponseModel>>() {

            public void success(@NotNull BaseModel<UserInfoResponseModel> t) {
                HomePresenter.this.userInfoRetryCount = 0;

                // The user info is written to shared preferences under userInfoKey before the view
                // check, so it is stored even if no view is attached.
                MySharedPreferencesUtil.getInstance(SchindleApplication.getInstance()).putObject(
                        "userInfoKey", t.getData());
                DeviceView view = HomePresenter.this.getView();
                if (view != null) view.showUserInfo(t.getData());
            }

            public void onUnLogin() {
                UnLoginCallBack unLoginCallBack = new UnLoginCallBack() {
                    public void onUnLogin() {
                        // This follows the same three-request limit as loadErrorStatus, counted in
                        // userInfoRetryCount.
                        HomePresenter.this.userInfoRetryCount += 1;
                        if (HomePresenter.this.userInfoRetryCount < 3) {
                            HomePresenter.this.loadUserInfo();
                        }
                    }
                };
                HomePresenter.Companion.toLogin(unLoginCallBack);
            }

            public void onDataNotAvailable(@NotNull String msg) {
                ToastUtil.showDebounced(SchindleApplication.getInstance(), msg);
            }
        });
    }
}
