/*
 * Runs the login screen's network calls: sending and resending phone verification codes, logging
 * in, retrieving a credential by serial number, checking the app version, loading the user's
 * projects and binding this device's push registration to the user. Each method sends one request
 * through the shared RESTService, runs it on the io scheduler and delivers the result on the main
 * thread to a ResultCallback. The callbacks mostly treat code 200 as success and pass data or
 * server messages to the attached LoginView through currentView, skipping the update when no view
 * is attached. A successful login chains into bindJPushAlias, which reads the access token stored
 * in UserSession.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.login;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.brilanex.ioee.sms.notificationcenter.SchindleApplication;
import com.brilanex.ioee.sms.notificationcenter.model.BaseModel;
import com.brilanex.ioee.sms.notificationcenter.model.BasePresenter;
import com.brilanex.ioee.sms.notificationcenter.model.IRESTService;
import com.brilanex.ioee.sms.notificationcenter.model.RESTService;
import com.brilanex.ioee.sms.notificationcenter.model.ResultCallback;
import com.brilanex.ioee.sms.notificationcenter.model.request.JpushBindModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.LoginRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.PhoneCodeRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.ResendVerifyCodeRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.TokenbySerialNoRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.LoginResultModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.ResendVerifyCodeResultModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.VersionResultBean;

import app.ui.MessageView;
import app.ui.login.ILoginPresenter;
import app.ui.login.LoginView;
import app.util.ToastUtil;
import app.util.UserSession;
import app.settings.AppSettings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginPresenter extends  BasePresenter<LoginView> implements ILoginPresenter {

    @Override
    public void sendPhoneCode(@NotNull String phone) {
        // Network-level failures are toasted through the application context, so they appear even
        // with no view attached.
        RESTService.Companion.get().sendPhoneCode(new PhoneCodeRequestModel(phone, "sign_token")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<Object>>() {
            @Override
            public void onDataNotAvailable(@NotNull String msg) {
                ToastUtil.showDebounced(SchindleApplication.getAppContext(), msg);

            }

            @Override
            public void success(@NotNull BaseModel<Object> t) {
                Integer code = t.getCode();
                // A null code counts as failure, just like any code other than 200, and the server
                // message is shown only when one was sent.
                if (code != null && code.intValue() == 200) {
                    LoginView view = currentView(LoginPresenter.this);
                    if (view != null) {
                        view.onPhoneCodeSent();
                    }
                } else {
                    String message = t.getMessage();
                    if (message != null) {
                        LoginView view = currentView(LoginPresenter.this);
                        if (view != null) {
                            view.showToast(message);
                        }
                    }

                }
            }

            @Override
            public void onUnLogin() {
            }
        });
    }

    @Override
    public void submitLogin(@NotNull LoginRequestModel loginRequestModel) {
        // Same flow as login, but the request goes to the after-choose-user endpoint.
        RESTService.Companion.get().postLoginAfterChooseUser(loginRequestModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<LoginResultModel>>() {
            @Override
            public void onDataNotAvailable(@NotNull String msg) {
                LoginView view = currentView(LoginPresenter.this);
                if (view != null) {
                    view.showToast(msg);
                }
            }

            @Override
            public void success(@NotNull BaseModel<LoginResultModel> t) {
                Integer code = t.getCode();
                // Success needs both code 200 and non-null data; code 200 with null data does
                // nothing, not even a toast.
                if (code != null && code.intValue() == 200) {
                    LoginResultModel data = t.getData();
                    LoginView view;
                    if (data != null) {
                        view = currentView(LoginPresenter.this);
                        if (view != null) {
                            view.onLoginComplete(loginRequestModel, t.getData());
                        }
                        // After the view has saved the new session, whose token the binding needs.
                        if (t.getData().getUsername() != null) {
                            bindJPushAlias(t.getData().getUsername(), true);
                        }
                    }
                } else {
                    String message = t.getMessage();
                    if (message != null) {
                        LoginView view = currentView(LoginPresenter.this);
                        if (view != null) {
                            view.showToast(message);
                        }
                    }

                }
            }

            @Override
            public void onUnLogin() {
            }
        });
    }

    /**
     * Reads the access token and user name from UserSession at call time, so they must already be
     * stored; ProjectByUserNameCallback then discards the reply.
     */
    public final void loadUserProject() {
        IRESTService service = RESTService.Companion.get();
        // The header value is " bearer " followed by the token, the same form bindJPushAlias uses.
        String bearer = " bearer " + UserSession.getAccessToken();
        String userName = UserSession.getStoredUserName();
        service.getByUsername(bearer, userName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProjectByUserNameCallback());
    }

    @Override
    public void login(@NotNull LoginRequestModel loginRequestModel) {
        RESTService.Companion.get().login(loginRequestModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<LoginResultModel>>() {
            @Override
            public void onDataNotAvailable(@NotNull String msg) {
                LoginView view = currentView(LoginPresenter.this);
                if (view != null) {
                    view.showToast(msg);
                }
            }

            @Override
            public void success(@NotNull BaseModel<LoginResultModel> t) {
                Integer code = t.getCode();
                // Same success rule as submitLogin: code 200 and non-null data, then alias binding
                // when a user name came back.
                if (code != null && code.intValue() == 200) {
                    LoginResultModel data = t.getData();
                    LoginView view;
                    if (data != null) {
                        view = currentView(LoginPresenter.this);
                        if (view != null) {
                            view.onLoginComplete(loginRequestModel, t.getData());
                        }
                        // After the view has saved the new session, whose token the binding needs.
                        if (t.getData().getUsername() != null) {
                            bindJPushAlias(t.getData().getUsername(), true);
                        }
                    }
                } else {
                    String message = t.getMessage();
                    if (message != null) {
                        LoginView view = currentView(LoginPresenter.this);
                        if (view != null) {
                            view.showToast(message);
                        }
                    }

                }
            }

            @Override
            public void onUnLogin() {
            }
        });
    }

    public final void checkAppVersion() {
        // Uses the endpoint that needs no token, so it can run before any login.
        RESTService.Companion.get().getAppVersionWithoutToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<VersionResultBean>>() {
            @Override
            public void onDataNotAvailable(@NotNull String msg) {
                // The no-data and not-logged-in cases both end in showInfo with an empty string.
                MessageView messageView = currentView(LoginPresenter.this);
                if (messageView != null && true) {
                    messageView.showInfo("");
                }
            }

            @Override
            public void success(@NotNull BaseModel<VersionResultBean> t) {
                Integer code = t.getCode();
                if (code != null && code.intValue() == 200) {
                    LoginView view = currentView(LoginPresenter.this);
                    if (view != null) {
                        // The version data is passed on as returned, even if it is null.
                        view.showVersion(t.getData());
                    }
                }
            }

            @Override
            public void onUnLogin() {
                MessageView messageView = currentView(LoginPresenter.this);
                if (messageView != null && true) {
                    messageView.showInfo("");
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                // The base error handling runs first, then a fixed toast tells the user, in
                // Chinese, that the server request failed and to try again later.
                super.onError(e);
                ToastUtil.showReusableToast(SchindleApplication.getAppContext(), "请求服务器失败，请稍后再试");
            }
        });
    }

    /**
     * Returns at once when the push switch in AppSettings is off; otherwise it pairs the given
     * user name with this device's JPush registration ID and posts the pair using the session's
     * current access token, and JpushBindCallback only logs the reply.
     */
    public final void bindJPushAlias(@Nullable String userName, boolean isLogin) {
        if (!AppSettings.isJpushSwitchOn()) {
            return;
        }

        String registrationId = JPushInterface.getRegistrationID(SchindleApplication.getAppContext());

        JpushBindModel body = new JpushBindModel(userName, registrationId, "1");
        RESTService.Companion.get().jaliasbing(" bearer " + UserSession.getAccessToken(), body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JpushBindCallback());
    }

    @Override
    public void resendVerifyCode(@NotNull ResendVerifyCodeRequestModel resendVerifyCodeRequestModel) {
        // Failures go to showResendError on the view instead of a toast.
        RESTService.Companion.get().resendVerifyCode(resendVerifyCodeRequestModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<ResendVerifyCodeResultModel>>() {
            @Override
            public void onDataNotAvailable(@NotNull String msg) {
                LoginView view = currentView(LoginPresenter.this);
                if (view != null) {
                    view.showResendError(msg);
                }
            }

            @Override
            public void success(@NotNull BaseModel<ResendVerifyCodeResultModel> t) {
                Integer code = t.getCode();
                if (code != null && code.intValue() == 200) {
                    LoginView view = currentView(LoginPresenter.this);
                    if (view != null) {
                        view.onResendVerifyCodeResult(t.getData());
                    }
                } else {
                    LoginView view = currentView(LoginPresenter.this);
                    if (view != null) {
                        String message = t.getMessage();
                        // When the server sends no message, a fixed Chinese text saying the
                        // verification code could not be sent is used.
                        view.showResendError(message == null ? "发送验证码失败" : message);
                    }
                }
            }

            @Override
            public void onUnLogin() {
            }
        });
    }

    @Override
    public void retrievalCredential(@NotNull TokenbySerialNoRequestModel tokenbySerialNoRequestModel) {
        RESTService.Companion.get().retrievalCredential(tokenbySerialNoRequestModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<LoginResultModel>>() {
            @Override
            public void onDataNotAvailable(@NotNull String msg) {
                ToastUtil.showDebounced(SchindleApplication.getAppContext(), msg);

            }

            @Override
            public void success(@NotNull BaseModel<LoginResultModel> t) {
                // Unlike the other calls, success is judged only by non-null data, with no code
                // check, and the view gets onLoginResult rather than onLoginComplete.
                if (t.getData() != null) {
                    LoginView view = currentView(LoginPresenter.this);
                    if (view != null) {
                        view.onLoginResult(t.getData());
                    }
                } else {
                    // Without data, the server message is toasted through the application context.
                    ToastUtil.showDebounced(SchindleApplication.getAppContext(), t.getMessage());
                }
            }

            @Override
            public void onUnLogin() {
            }
        });
    }

    public LoginPresenter(@NotNull Context context) {
        super();
        new Gson();

    }

    /**
     * Static accessor used by the callbacks; every caller null-checks the result, so replies that
     * arrive with no view attached are dropped.
     */
    public static final LoginView currentView(LoginPresenter presenter) {
        return presenter.getView();
    }
}
