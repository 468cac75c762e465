/*
 * Loads account-related data through the REST service and passes the results to the attached
 * ProjectListView: the projects for a user name, the app version, the user's profile, and the
 * binding of this device's JPush registration ID to a project. Each request sends " bearer " plus
 * the session access token, runs on the io scheduler and delivers on the main thread, so the
 * ResultCallback handlers can touch the view directly. Every handler first checks that a view is
 * still attached. The project and user-info requests respond to a logged-out result by asking
 * BasePresenter to log in again and then repeating the request, counted by the two public retry
 * fields.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.account_info;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.brilanex.ioee.sms.notificationcenter.SchindleApplication;
import com.brilanex.ioee.sms.notificationcenter.model.BaseModel;
import com.brilanex.ioee.sms.notificationcenter.model.BasePresenter;
import com.brilanex.ioee.sms.notificationcenter.model.IRESTService;
import com.brilanex.ioee.sms.notificationcenter.model.RESTService;
import com.brilanex.ioee.sms.notificationcenter.model.ResultCallback;
import com.brilanex.ioee.sms.notificationcenter.model.request.JpushBindModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.UserInfoResponseModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.ProjectByUserNameResultModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.VersionResultBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.ui.MessageView;
import app.ui.Presenter;
import app.project.view.ProjectListView;
import app.util.LogUtil;
import app.util.UserSession;
import app.settings.AppSettings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountInfoPresenter extends BasePresenter<ProjectListView> implements Presenter {
    /**
     * Shared by every loadProjectByUserName call and reset to 0 only by a successful response, so
     * the limit counts consecutive logged-out results across calls, not per call.
     */
    public int loginRetries;
    public int userInfoRetries;

    public AccountInfoPresenter(@NotNull Context context){
        super();
    }

    public final void loadStoredUserName(){
        String username = UserSession.getCachedUserName();
        // The cached name is used exactly as stored, and the whole lookup and display path is the
        // same as for a name passed in.
        loadProjectByUserName(username);
    }

    /**
     * Requests the user's projects; the header is built by prefixing the token with " bearer " and
     * the subscription switches to the main thread before any callback runs.
     */
    public final void loadProjectByUserName(@NotNull String userName) {
        (RESTService.Companion.get().getByUsername(" bearer " + UserSession.getAccessToken(), userName)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<ProjectByUserNameResultModel>>() {
            @Override
            public void onUnLogin() {
                // The callback given to toLogin bumps the shared counter and reissues this same
                // request for the same userName.
                BasePresenter.Companion.toLogin(new UnLoginCallBack() {
                    @Override
                    public void onUnLogin() {
                        // retry after re-login, at most three attempts
                        loginRetries = loginRetries + 1;
                        // Tracing the counter from 0: the first callback makes it 1 and retries,
                        // the second makes it 2 and retries, the third makes it 3 and stops, so
                        // there are at most two repeats after the first request.
                        if(loginRetries < 3) loadProjectByUserName(userName);
                    }
                });
            }

            @Override
            public void success(@NotNull BaseModel<ProjectByUserNameResultModel> t) {
                // Any response that arrives, even one with a non-200 code, clears the retry
                // streak.
                AccountInfoPresenter.this.loginRetries = 0;
                Integer valueOf = t.getCode();
                // A missing code counts as failure just like a non-200 one; the error is shown
                // only when the message is non-null and a view is attached.
                if (valueOf == null || valueOf != 200) {
                    String error = t.getMessage();
                    if (error != null) {
                        MessageView messageView = AccountInfoPresenter.this.getView();
                        if (messageView != null) {
                            messageView.showError(error);
                        }
                    }
                } else {
                    // The project data is saved to the session before the view check, so it is
                    // stored even when no view is attached.
                    UserSession.saveProjectInfo(t.getData());
                    ProjectListView view = AccountInfoPresenter.this.getView();
                    if (view != null) {
                        view.showProjects(t.getData());
                    }
                }
            }

            @Override
            public void onDataNotAvailable(@NotNull String msg) {
            }
        });
    }

    /**
     * Asks for the app version and passes a 200 result to showUpdateVersion; checkAppUpdate sends
     * the identical request but uses showVersion instead.
     */
    public final void loadAppVersion(){
        (RESTService.Companion.get().getAppVersion(" bearer " + UserSession.getAccessToken())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<VersionResultBean>>() {
            @Override
            public void onDataNotAvailable(@NotNull String msg) {
                MessageView messageView = AccountInfoPresenter.this.getView();
                if (messageView != null) {
                    // Both failure paths end in the same info message, and unlike the project
                    // lookup there is no re-login or retry here.
                    messageView.showInfo("");
                }
            }

            @Override
            public void onUnLogin() {
                MessageView messageView = AccountInfoPresenter.this.getView();
                if (messageView != null) {
                    messageView.showInfo("");
                }
            }

            @Override
            public void success(@NotNull BaseModel<VersionResultBean> t) {
                Integer valueOf = t.getCode();
                // Responses with a non-200 or missing code are dropped without any message to the
                // view.
                if (valueOf != null && valueOf == 200) {
                    ProjectListView view = AccountInfoPresenter.this.getView();
                    if (view != null) {
                        view.showUpdateVersion(t.getData());
                    }
                }
            }
        });
    }

    /**
     * Same request and failure handling as loadAppVersion; only the view method used on success
     * differs.
     */
    public final void checkAppUpdate(){
        (RESTService.Companion.get().getAppVersion(" bearer " + UserSession.getAccessToken())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<VersionResultBean>>() {
            @Override
            public void onDataNotAvailable(@NotNull String msg) {
                MessageView messageView = AccountInfoPresenter.this.getView();
                if (messageView != null) {
                    messageView.showInfo("");
                }
            }

            @Override
            public void onUnLogin() {
                MessageView messageView = AccountInfoPresenter.this.getView();
                if (messageView != null) {
                    messageView.showInfo("");
                }
            }

            @Override
            public void success(@NotNull BaseModel<VersionResultBean> t) {
                Integer valueOf = t.getCode();
                if (valueOf != null && valueOf == 200) {
                    ProjectListView view = AccountInfoPresenter.this.getView();
                    if (view != null) {
                        view.showVersion(t.getData());
                    }
                }
            }
        });
    }

    /**
     * Sends the registration ID and a switch status for the project and reports the outcome to the
     * view.
     */
    public final void bindJpushAlias(@Nullable String projectName, boolean checked){
        boolean challan_switch = AppSettings.isJpushSwitchOn();
        String regId = JPushInterface.getRegistrationID(SchindleApplication.getAppContext());
        // Status is "1" only when both the global JPush setting and checked are true; for example
        // setting on and checked false gives "0".
        String switchStatus = ((challan_switch && checked)) ? "1" : "0";
        JpushBindModel model = new JpushBindModel(projectName, regId, switchStatus);
        IRESTService restServiceT = RESTService.Companion.get();
        restServiceT.jaliasbing(" bearer " + UserSession.getAccessToken(), model).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<Object>>() {
            @Override
            public void onDataNotAvailable(@NotNull String msg) {
                MessageView messageView = AccountInfoPresenter.this.getView();
                if (messageView != null) {
                    // The failure text from the callback is shown as an info message.
                    messageView.showInfo(msg);
                }
            }

            @Override
            public void success(@NotNull BaseModel<Object> t) {
                ProjectListView  view = AccountInfoPresenter.this.getView();
                if (view != null) {
                    // The whole response object is handed to the view, whatever its code.
                    view.showError(t);
                }
            }

            // A logged-out result is ignored here, with no re-login and no retry.
            @Override
            public void onUnLogin() {

            }
        });
    }

    /**
     * Same request and status rule as bindJpushAlias, but nothing reaches the view: the success
     * result is only logged and failures are dropped.
     */
    public final void bindJpushAliasSilently(@Nullable String projectName, boolean checked){
        boolean challan_switch = AppSettings.isJpushSwitchOn();
        String regId = JPushInterface.getRegistrationID(SchindleApplication.getAppContext());
        String switchStatus = ( challan_switch && checked) ? "1" : "0";

        JpushBindModel model = new JpushBindModel(projectName, regId, switchStatus);
        IRESTService restServiceT = RESTService.Companion.get();

        restServiceT.jaliasbing(" bearer " + UserSession.getAccessToken(), model).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<Object>>() {
            @Override
            public void onDataNotAvailable(@NotNull String msg) {
            }

            @Override
            public void success(@NotNull BaseModel<Object> t) {
                // Logs the whole response, whatever its code.
                LogUtil.verbose("jaliasbind/binding result  no exit" + t);
            }

            @Override
            public void onUnLogin() {

            }
        });
    }

    /**
     * Fetches the logged-in user's profile and uses the same re-login and retry pattern as the
     * project lookup, with its own counter.
     */
    public final void loadUserInfo(){
        (RESTService.Companion.get().userInfo(" bearer " + UserSession.getAccessToken())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<UserInfoResponseModel>>() {
            @Override
            public void onUnLogin() {
                // Using userInfoRetries here keeps a run of logged-out results on this request
                // from using up the project lookup's retries, and the reverse.
                BasePresenter.Companion.toLogin(new UnLoginCallBack() {
                    @Override
                    public void onUnLogin() {
                        // retry after re-login, at most three attempts
                        userInfoRetries = userInfoRetries + 1;
                        // With the same trace as the project lookup, the counter stops repeats
                        // once it reaches 3.
                        if(userInfoRetries < 3) loadUserInfo();
                        }
                });
            }

            @Override
            public void success(@NotNull BaseModel<UserInfoResponseModel> t) {
                // Cleared on any response that arrives, so a later logged-out result again gets
                // its full set of retries.
                AccountInfoPresenter.this.userInfoRetries = 0;
                Integer valueOf = t.getCode();
                if (valueOf == null || valueOf != 200) {
                    String error = t.getMessage();
                    if (error != null) {
                        MessageView messageView = AccountInfoPresenter.this.getView();
                        if (messageView != null) {
                            messageView.showError(error);
                        }
                    }
                } else {
                    // The profile data is logged under the "dev_log" tag before the view check, so
                    // it is logged even with no view attached.
                    LogUtil.printWithTag("dev_log", "t data >>" + t.getData());
                    ProjectListView view = AccountInfoPresenter.this.getView();
                    if (view != null) {
                        view.showUserInfo(t.getData());
                    }
                }
            }

            @Override
            public void onDataNotAvailable(@NotNull String msg) {
            }
        });

    }
}
