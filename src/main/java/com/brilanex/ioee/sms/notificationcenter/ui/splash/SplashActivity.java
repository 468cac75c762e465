package com.brilanex.ioee.sms.notificationcenter.ui.splash;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.brilanex.ioee.sms.notificationcenter.BaseActivity;
import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.SchindleApplication;
import com.brilanex.ioee.sms.notificationcenter.model.request.LoginRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.LoginResultModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.ResendVerifyCodeResultModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.VersionResultBean;
import com.brilanex.ioee.sms.notificationcenter.ui.home.HomeActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.login.LoginActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.login.LoginPresenter;
import com.brilanex.ioee.sms.notificationcenter.ui.web.MiniWebActivity;
import com.brilanex.ioee.sms.notificationcenter.util.sharedpreference.MySharedPreferencesUtil;

import app.config.AppConfig;
import app.ui.Presenter;
import app.ui.login.LoginView;
import app.util.UserSession;
import app.settings.AppSettings;
import app.dialog.PrivacyDialog;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SplashActivity extends BaseActivity implements LoginView {

    @NotNull
    private final LoginPresenter presenter;

    @NotNull
    private String pendingUrl;

    @NotNull
    private final Gson gson;

    public SplashActivity() {
        super();
        this.presenter = new LoginPresenter(this);
        this.gson = new Gson();
        this.pendingUrl = "";
    }

    private static final void goLoginAndFinish(SplashActivity splashActivity) {
        splashActivity.goToLogin();
        splashActivity.finish();
    }

    private final void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    private final void goToHome() {
        startActivity(new Intent(this, HomeActivity.class));
    }

    private final void startFlow() {
        this.presenter.takeView(this);
        if (TextUtils.isEmpty(AppSettings.getPrivacyTipFirst())) {
            showPrivacyDialog();
        } else {
            routeByLoginState();
        }
    }

    private final void showPrivacyDialog() {
        // 如果隐私条款还没有被同意,app第一次启动,不需要请求自动登录
        new PrivacyDialog(this, new PrivacyDialog.PrivacyDialogListener() {

            @Override
            public void onPrivacyLinkClick(@NotNull Dialog dialog) {
                SplashActivity.this.showHud();
                SplashActivity.this.presenter.checkAppVersion();
            }

            @Override
            public void onAgree(@NotNull Dialog dialog) {
                AppSettings.setPrivacyTipFirst(String.valueOf(System.currentTimeMillis()));
                runOnUiThread(() -> {
                    SchindleApplication.getInstance().onPrivacyAgreed();
                    routeByLoginState();
                });
            }

            @Override
            public void onDisagree(@NotNull Dialog dialog) {
                SplashActivity.this.finish();
            }
        }).show();
    }

    private final void routeByLoginState() {
        // Handle token check & navigation after login check
        MySharedPreferencesUtil.getInstance(this).getBoolean(UserSession.getStoredUserName() + "accountNeedVerifyKey", Boolean.FALSE);
        long nowTime = System.currentTimeMillis();
        long loginTime = AppSettings.getLoginTime();
        long diff = nowTime - loginTime;

        if (diff <= AppConfig.tokenExpireTime) {
            if (AppSettings.isFifteenFreeLogin()) {
                String userInfoJson = AppSettings.getUserInfo();
                if (userInfoJson != null) {
                    LoginRequestModel model = null;
                    try {
                        model = gson.fromJson(userInfoJson, new LoginRequestTypeToken().getType());
                    } catch (Exception ignored) {
                    }

                    if (model != null && !"password".equals(model.getType())) {
                        UserSession.setCachedUserName(UserSession.getStoredUserName());
                        AppSettings.setLoginTime(System.currentTimeMillis());
                        goToHome();
                        finish();
                    } else {
                        if (model == null || TextUtils.isEmpty(model.getUsername())) {
                            goToLogin();
                            finish();
                        } else {
                            presenter.login(model);
                        }
                    }
                }
            } else {
                goToLogin();
                finish();
            }
        } else {
            goToLogin();
            finish();
        }
    }

    @Override
    public void onLoginResult(@Nullable LoginResultModel model) {
    }

    @Override
    public void onPhoneCodeSent() {
    }

    @Override
    public void onLoginComplete(@NotNull LoginRequestModel loginRequestModel,
                                @NotNull LoginResultModel loginResultModel) {
        UserSession.saveLogin(loginRequestModel, loginResultModel);
        goToHome();
        if (!TextUtils.isEmpty(pendingUrl)) {
            AppSettings.setJpushSetAlias(pendingUrl);
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(prepareLayout());
        presenter.takeView(this);
        startFlow();
    }

    protected int prepareLayout() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
        return R.layout.activity_splash;
    }

    @Override
    @Nullable
    public Presenter<?> createLifecycleObserver() {
        return presenter;
    }

    @Override
    public void showInfo(@NotNull String msg) {
        dismissHudOnUiThread();
    }

    @Override
    public void showToast(@NotNull String msg) {
        showDialog(this, "温馨提示", msg, "确定", () -> {
            goLoginAndFinish(this);
        });
    }

    @Override
    public void showVersion(@Nullable VersionResultBean data) {
        dismissHudOnUiThread();
        if (data != null) {
            String privacyPolicyUrl = data.getPrivacyPolicyUrl();
            Intrinsics.checkNotNullExpressionValue(privacyPolicyUrl, "data.privacyPolicyUrl");
            openPrivacyPolicy(privacyPolicyUrl);
        }
    }

    private void openPrivacyPolicy(String url) {
        startActivity(MiniWebActivity.Companion.newIntent(this, "隐私政策", url, false, '\u0000'));
    }

    @Override
    public void onResendVerifyCodeResult(@Nullable ResendVerifyCodeResultModel model) {
        // NO_OP
    }

    @Override
    public void showResendError(@NotNull String msg) {
        // NO_OP
    }


}
