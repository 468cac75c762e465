/*
 * Account screen that shows the signed-in user's name, nickname, phone and tier, with rows for
 * logout, the push switch, feedback, push settings, customer service, version check, privacy
 * policy and account settings. onCreate wires every row to onClick, attaches the presenter and
 * starts loading user data; the ProjectListView callbacks then update the screen with results.
 * Logout and profile-change results arrive as EventBus messages in onReceiveMsg, so
 * registerEventBus in onCreate must run first, and onDestroy unregisters. When a newer version
 * exists, VersionUpdateDialog can download an APK, which is checked against this app's signature
 * before the installer is launched.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.account_info;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.brilanex.ioee.sms.notificationcenter.BaseActivity;
import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.SchindleApplication;
import com.brilanex.ioee.sms.notificationcenter.bean.EventMessage;
import com.brilanex.ioee.sms.notificationcenter.bean.UserInfoChangeBean;
import com.brilanex.ioee.sms.notificationcenter.model.BaseModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.User;
import com.brilanex.ioee.sms.notificationcenter.model.request.UserInfoResponseModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.ProjectByUserNameResultModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.VersionResultBean;
import com.brilanex.ioee.sms.notificationcenter.ui.login.LoginActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.web.MiniWebActivity;

import app.config.AppConfig;
import app.device.view.ListenerAdapter;
import app.dialog.MessageDialog;
import app.dialog.ServicePhoneDialog;
import app.dialog.VersionUpdateDialog;
import app.dialog.base.CustomDialogFragment;
import app.navigation.ActivityNavigator;
import app.project.view.ProjectListView;
import app.settings.AppSettings;
import app.ui.Presenter;
import app.util.ActivityUtil;
import app.util.AppUtil;
import app.util.LogUtil;
import app.util.PhoneCaller;
import app.util.ToastUtil;
import app.util.UserSession;

import com.gyf.immersionbar.ImmersionBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountInfoActivity extends BaseActivity implements View.OnClickListener, ProjectListView {

    /**
     * Created with this activity as its view; takeView in onCreate attaches it, and
     * createLifecycleObserver hands this same instance to the base class.
     */
    @NotNull
    public AccountInfoPresenter presenter = new AccountInfoPresenter(this);

    /**
     * Stays null until the first customer-service click, then is reused for every later click.
     */
    @Nullable
    public ServicePhoneDialog customerServiceDialog;

    /**
     * Built once, on the first logout click, and reused; onDestroy and both logout-result events
     * dismiss it.
     */
    @Nullable
    public MessageDialog logoutDialog;

    /**
     * Replaced on each showUpdateDialog call; the download listener reads it through
     * getUpdateDialog at every callback, so progress always goes to the newest dialog.
     */
    @Nullable
    public VersionUpdateDialog updateDialog;

    /**
     * Empty until a version response supplies a URL; the privacy row opens it directly when set,
     * or fetches version data first when empty.
     */
    @NotNull
    public String privacyPolicyUrl = "";

    /**
     * Static helper used as the logout dialog's cancel action; it calls both dismiss and
     * dismissCurrent, each null-guarded, so calling it before the dialog exists does nothing.
     */
    public static final void dismissLogoutDialog(final AccountInfoActivity activity) {
        Dialog dialog = activity.logoutDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        MessageDialog t = activity.logoutDialog;
        if (t != null) {
            t.dismissCurrent();
        }
    }

    /**
     * Shows the HUD before clearing the session; showError or the 4112/4113 events later dismiss
     * it. The shared alias action flag is set before logout runs.
     */
    public static final void confirmLogout(AccountInfoActivity activity) {
        activity.showHud();
        AppConfig.jpushAliasAction = "delet_alias";
        activity.logout();
    }

    /**
     * Persists the switch as "on" or "off" and mirrors it in JPush: on sets the alias to the
     * cached user name, off deletes the alias. The presenter is then told to bind or unbind that
     * same name.
     */
    public static final void onJPushSwitchChanged(final AccountInfoActivity activity, CompoundButton button, boolean isChecked) {
        LogUtil.verbose("jpush switch status:" + isChecked + "  username" + UserSession.getCachedUserName());
        if (isChecked) {
            AppSettings.setJpushSwitch("on");
            JPushInterface.setAlias(SchindleApplication.getAppContext(), 5, UserSession.getCachedUserName());
            activity.presenter.bindJpushAliasSilently(UserSession.getCachedUserName(), true);
        } else {
            AppSettings.setJpushSwitch("off");
            JPushInterface.deleteAlias(SchindleApplication.getAppContext(), 6);
            activity.presenter.bindJpushAliasSilently(UserSession.getCachedUserName(), false);
        }
    }

    /**
     * Static bridge so the anonymous update-dialog listener can start a download on this activity.
     */
    public static final void downloadApkFor(AccountInfoActivity activity, String url) {
        activity.downloadApk(url);
    }

    /**
     * Lets the download listener read the field at each callback instead of capturing a dialog
     * once.
     */
    public static final VersionUpdateDialog getUpdateDialog(AccountInfoActivity activity) {
        return activity.updateDialog;
    }


    @Override
    public void showInfo(@NotNull String msg) {
        // The base dialog and the HUD are closed first, so an empty message only clears the
        // loading state and shows no tip.
        dismissDialog();
        dismissHudOnUiThread();
        if (!TextUtils.isEmpty(msg)) {
            showTipDialog(this, msg);
        }
    }

    public final void openPrivacyPolicy(String url) {
        // Opens the URL in the in-app web screen under a fixed title.
        startActivity(MiniWebActivity.Companion.newIntent(this, "隐私政策", url, false, '0'));
    }


    @Override
    public void showVersion(@Nullable VersionResultBean data) {
        // A null response only hides the HUD; no toast or dialog appears.
        dismissHudOnUiThread();
        if (data != null) {
            AppSettings.getVersionApp();
            String versionName = AppUtil.getVersionName(this);
            String privacyPolicyUrl2 = data.getPrivacyPolicyUrl();
            // Cached before the version check, so a later privacy click can open the page without
            // another request.
            this.privacyPolicyUrl = privacyPolicyUrl2;
            // A missing versionNo skips the comparison and falls through to the no-new-version
            // toast.
            if (data.getVersionNo() != null) {
                String versionNo = data.getVersionNo();
                // A negative compareVersion result for (installed, server) opens the update dialog
                // and returns before the toast.
                if (AppUtil.compareVersion(versionName, versionNo) < 0) {
                    showUpdateDialog(data);
                    return;
                }
            }
            Toast.makeText(this, "没有最新版本", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void showUpdateVersion(@Nullable VersionResultBean data) {
        dismissHudOnUiThread();
        if (data != null) {
            String privacyPolicyUrl2 = data.getPrivacyPolicyUrl();
            this.privacyPolicyUrl = privacyPolicyUrl2;
            // Answers a privacy click made while no URL was cached: the URL is stored for next
            // time and the page opens at once.
            openPrivacyPolicy(privacyPolicyUrl2);
        }
    }

    @Override
    public void showUserInfo(@Nullable UserInfoResponseModel data) {
        // A null response leaves the screen unchanged. Otherwise the tier label and icon come from
        // userType, then customerType, then authority; for example userType 1, customerType "2"
        // and an authority with "LITE_PERMISSION" only gives the third label with lite_icon.
        if (data != null) {
            ((TextView) findViewById(R.id.tv_user_name)).setText(data.getUser().getUsername());
            ((TextView) findViewById(R.id.tv_project_name)).setText(data.getUser().getNickName());
            // An empty phone leaves whatever the layout already shows in tv_phone.
            if (!TextUtils.isEmpty(data.getUser().getPhone())) {
                ((TextView) findViewById(R.id.tv_phone)).setText(data.getUser().getPhone());
            }
            ((LinearLayout) findViewById(R.id.ll_vip_con)).setVisibility(View.VISIBLE);
            // Copies the wrapper's userType and customerType onto the nested user, because the
            // branches below read them from the user object.
            data.getUser().setUserType(data.getUserType());
            data.getUser().setCustomerType(data.getCustomerType());
            LogUtil.printWithTag("dev_kim", data.getUser().toString());
            Integer userType = data.getUser().getUserType();
            // userType 0 gets gold text and vip_icon.
            if (userType != null && userType.intValue() == 0) {
                ((TextView) findViewById(R.id.tw_vip_text)).setText("超级管理员");
                ((TextView) findViewById(R.id.tw_vip_text)).setTextColor(Color.parseColor("#D5BB82"));
                ((ImageView) findViewById(R.id.iv_vip_icon)).setImageResource(R.drawable.vip_icon);
            } else {
                Integer userType2 = data.getUser().getUserType();
                if (userType2 != null && userType2.intValue() == 1) {
                    // Only customerType "1" or "2" changes the label; any other value leaves the
                    // tier text as it was.
                    if ("1".equals(data.getUser().getCustomerType())) {
                        ((TextView) findViewById(R.id.tw_vip_text)).setText("内部用户");
                        ((TextView) findViewById(R.id.tw_vip_text)).setTextColor(Color.parseColor("#FFFFFF"));
                        ((ImageView) findViewById(R.id.iv_vip_icon)).setImageResource(R.drawable.lite_icon);
                    } else if ("2".equals(data.getUser().getCustomerType())) {
                        // "ELITE_PERMISSION" is checked first, so it wins when both permissions
                        // are present; with neither, the third fallback label is used.
                        if (data.getAuthority().contains("ELITE_PERMISSION")) {
                            ((TextView) findViewById(R.id.tw_vip_text)).setText("迅享用户");
                            ((TextView) findViewById(R.id.tw_vip_text)).setTextColor(Color.parseColor("#D5BB82"));
                            ((ImageView) findViewById(R.id.iv_vip_icon)).setImageResource(R.drawable.vip_icon);
                        } else {
                            if (data.getAuthority().contains("LITE_PERMISSION")) {
                                ((TextView) findViewById(R.id.tw_vip_text)).setText("迅捷用户");
                                ((TextView) findViewById(R.id.tw_vip_text)).setTextColor(Color.parseColor("#FFFFFF"));
                                ((ImageView) findViewById(R.id.iv_vip_icon)).setImageResource(R.drawable.lite_icon);
                            } else {
                                ((TextView) findViewById(R.id.tw_vip_text)).setText("迅智用户");
                                ((TextView) findViewById(R.id.tw_vip_text)).setTextColor(Color.parseColor("#FFFFFF"));
                                ((ImageView) findViewById(R.id.iv_vip_icon)).setImageResource(R.drawable.lite_icon);
                            }
                        }
                    }
                } else {
                    Integer userType3 = data.getUser().getUserType();
                    // userType 2 gets gold text and vip_icon; a null or any other userType leaves
                    // the tier text untouched.
                    if (userType3 != null && userType3.intValue() == 2) {
                        ((TextView) findViewById(R.id.tw_vip_text)).setText("分公司用户");
                        ((TextView) findViewById(R.id.tw_vip_text)).setTextColor(Color.parseColor("#D5BB82"));
                        ((ImageView) findViewById(R.id.iv_vip_icon)).setImageResource(R.drawable.vip_icon);
                    }
                }
            }
        }
    }

    public final void installApk(@Nullable File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file is exposed through this app's FileProvider authority (package name plus
        // ".fileprovider") with read permission, since newer Android versions reject plain file
        // URIs passed to another app.
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file), "application/vnd.android.package-archive").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // NEW_TASK is added so the installer opens as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Accepts the archive only if it parses, carries at least one signature, declares this app's
     * package name, and its signature array equals the installed app's element by element in
     * order; anything else, or NameNotFoundException, returns false.
     */
    private boolean isSignedAsThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final void downloadApk(String url) {
        File cacheDir = getExternalCacheDir();
        // The path ends with a separator so the file name can be appended directly at
        // task.setPath.
        String dirPath = (cacheDir == null ? null : cacheDir.getAbsolutePath()) + File.separator;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // mkdir creates only the last directory, not missing parents.
            dir.mkdir();
        }
        // Fall back to the internal cache when the external one could not be created
        if (!dir.exists() && getCacheDir() != null) {
            dirPath = getCacheDir().getAbsolutePath() + File.separator;
        }
        // FileDownloader is set up with this context before its instance is used.
        FileDownloader.setup(this);
        FileDownloader downloader = FileDownloader.getImpl();
        BaseDownloadTask task = downloader.create(url);
        // The file is named after the current millisecond time, so each download writes a new file
        // instead of overwriting an earlier one.
        task.setPath(dirPath + System.currentTimeMillis() + ".apk");
        task.setListener(new ListenerAdapter() {
            @Override
            protected void completed(@NotNull BaseDownloadTask downloadTask) {
                // Shows 100 percent first, then checks the signature; a failed check deletes the
                // file and shows a toast instead of installing.
                if (getUpdateDialog(AccountInfoActivity.this) != null) {
                    VersionUpdateDialog dialog = getUpdateDialog(AccountInfoActivity.this);
                    dialog.updateProgress(100.0f);
                }
                LogUtil.printWithTag("DOWN", "下载完成");
                File file = new File(downloadTask.getPath());
                if (!AccountInfoActivity.this.isSignedAsThisApp(file)) {
                    LogUtil.printWithTag("DOWN", "安装包校验失败");
                    file.delete();
                    Toast.makeText(AccountInfoActivity.this, "安装包校验失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                AccountInfoActivity.this.installApk(file);
            }

            @Override
            protected void connected(@Nullable BaseDownloadTask downloadTask, @Nullable String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                LogUtil.printWithTag("DOWN", "开始连接");
                // On connect the dialog switches to its downloading state.
                if (getUpdateDialog(AccountInfoActivity.this) != null) {
                    VersionUpdateDialog dialog = getUpdateDialog(AccountInfoActivity.this);
                    dialog.showDownloading();
                }
            }

            @Override
            protected void progress(@Nullable BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {
                // Percent is soFar / total * 100 in double; for example 2,500,000 of 10,000,000
                // bytes gives 25.0.
                double total = totalBytes;
                double current = soFarBytes;
                LogUtil.printWithTag("DOWN", "下载中totol:" + total + "  current:" + current);
                // A zero total is skipped so no NaN or infinite value reaches the dialog.
                if (getUpdateDialog(AccountInfoActivity.this) != null && total != 0) {
                    VersionUpdateDialog dialog = getUpdateDialog(AccountInfoActivity.this);
                    dialog.updateProgress((float) (current / total * 100));
                }
            }
        });
        // The listener is attached before start so no callback is missed.
        task.start();
    }

    public final void showUpdateDialog(final VersionResultBean version) {
        // A visible old dialog is closed before the field is replaced, so download callbacks go
        // only to the new one.
        Dialog dialog = this.updateDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        this.updateDialog = new VersionUpdateDialog(this, version);
        // Update later just dismisses; update starts the download from this version's downloadUrl
        // and leaves the dialog open to show progress.
        this.updateDialog.setListener(new VersionUpdateDialog.VersionDialogListener() {
            @Override
            public void onUpdateLater(@Nullable Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onUpdate(@Nullable Dialog dialog) {
                String downloadUrl = version.getDownloadUrl();
                downloadApkFor(AccountInfoActivity.this, downloadUrl);
            }
        });
        if (this.updateDialog != null) {
            this.updateDialog.show();
        }
    }

    public final void logout() {
        // Posts event 4099 and clears local alias state, then asks the presenter to unbind the
        // cached name; that name is read as the argument before the next two lines blank both the
        // stored and cached copies.
        EventBus.getDefault().post(new EventMessage(4099));
        AppSettings.setJpushSetAlias("");
        JPushInterface.deleteAlias(SchindleApplication.getAppContext(), 1);
        this.presenter.bindJpushAlias(UserSession.getCachedUserName(), false);
        UserSession.saveUserName("");
        UserSession.setCachedUserName("");
    }

    @Override
    public void onClick(@Nullable View view) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        Integer viewId = view == null ? null : view.getId();
        // Clicking the row flips the switch, and the switch's change listener then runs
        // onJPushSwitchChanged, so both paths share one handler.
        if (viewId != null && viewId.intValue() == R.id.rl_jpush_switch) {
            ((Switch) findViewById(R.id.sw_jpush)).setChecked(!((Switch) findViewById(R.id.sw_jpush)).isChecked());
        } else if (viewId != null && viewId.intValue() == R.id.iv_back) {
            finish();
        } else if (viewId != null && viewId.intValue() == R.id.rl_login_out) {
            // Built once with cancelling disabled; the left button only dismisses, and the right
            // one starts logout.
            if (logoutDialog == null) {
                logoutDialog = new MessageDialog(this, "", getString(R.string.login_out_tip), getString(R.string.cancel), getString(R.string.login_out));
                MessageDialog dialog = logoutDialog;
                dialog.setCancelable(false);
                MessageDialog leftDialog = logoutDialog;
                leftDialog.setLeftListener(() -> dismissLogoutDialog(this));
                MessageDialog rightDialog = logoutDialog;
                rightDialog.setRightListener(() -> confirmLogout(this));
            }
            Dialog shownDialog = logoutDialog;
            shownDialog.show();
        } else if (viewId != null && viewId.intValue() == R.id.rl_feedback) {
            ActivityNavigator.Companion.startFeedback(this, "https://app-portal.example/app/feedback.html", "");
        } else if (viewId != null && viewId.intValue() == R.id.rl_jpush_setting) {
            ActivityNavigator.Companion.startJPushSettings(this, "https://app-portal.example/app/noticeSetting.html", "");
        } else if (viewId != null && viewId.intValue() == R.id.rl_customer_service) {
            // Created once; both call buttons dial the chosen phone, and the negative button does
            // nothing.
            if (customerServiceDialog == null) {
                customerServiceDialog = new ServicePhoneDialog();
                ServicePhoneDialog serviceDialog = customerServiceDialog;
                if (serviceDialog != null) {
                    serviceDialog.setListener(new ServicePhoneDialog.ServicePhoneListener() {
                        @SuppressLint({"CheckResult"})
                        @Override
                        public void onPositiveClick(@Nullable CustomDialogFragment dialog, @NotNull String phone) {
                            PhoneCaller.call(AccountInfoActivity.this, phone);
                        }

                        @Override
                        public void onSecondClick(@Nullable CustomDialogFragment dialog, @NotNull String phone) {
                            PhoneCaller.call(AccountInfoActivity.this, phone);
                        }

                        @Override
                        public void onNegativeClick(@Nullable CustomDialogFragment dialog) {
                        }
                    });
                }
            }
            ServicePhoneDialog phoneDialog = customerServiceDialog;
            if (phoneDialog != null) {
                // The phone number is set on every click, before showing.
                phoneDialog.setPhone("4001234567");
            }
            ServicePhoneDialog shownPhoneDialog = customerServiceDialog;
            if (shownPhoneDialog != null) {
                shownPhoneDialog.show(this);
            }
        } else if (viewId != null && viewId.intValue() == R.id.rl_version) {
            // The HUD stays up until showVersion dismisses it.
            showHud();
            presenter.checkAppUpdate();
        } else if (viewId != null && viewId.intValue() == R.id.rl_privacy) {
            // With no cached URL, version data is loaded first and showUpdateVersion opens the
            // page; otherwise the cached URL opens directly.
            if (TextUtils.isEmpty(privacyPolicyUrl)) {
                showHud();
                presenter.loadAppVersion();
            } else {
                openPrivacyPolicy(privacyPolicyUrl);
            }
        } else if (viewId != null && viewId.intValue() == R.id.rl_account_setting) {
            ActivityUtil.openWeb(
                this,
                getString(R.string.account_setting),
                "https://app-portal.example/app/accountSetting.html",
                    true,
                    '0');

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.fitsSystemWindows(false);
        statusBar.statusBarColor(R.color.white);
        statusBar.statusBarDarkFont(true);
        statusBar.statusBarAlpha(1.0f);
        statusBar.init();
        // Views are looked up after setContentView. The switch gets its stored state before its
        // listener is attached, so restoring it does not rerun the JPush alias calls.
        setContentView(R.layout.activity_account_info);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_login_out)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_feedback)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_customer_service)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_jpush_switch)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_version)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_jpush_setting)).setOnClickListener(this);
        ((Switch) findViewById(R.id.sw_jpush)).setChecked(AppSettings.isJpushSwitchOn());
        ((Switch) findViewById(R.id.sw_jpush)).setOnCheckedChangeListener((button, isChecked) -> onJPushSwitchChanged(this, button, isChecked));
        // The view is attached before the load calls so their results have somewhere to go.
        presenter.takeView(this);
        presenter.loadUserInfo();
        presenter.loadStoredUserName();
        ((TextView) findViewById(R.id.tv_version_info)).setText(String.valueOf(AppUtil.getVersionName(this)));
        ((RelativeLayout) findViewById(R.id.rl_version)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_privacy)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_account_setting)).setOnClickListener(this);
        // Registration happens once per instance because registerEventBus checks first.
        registerEventBus();
    }

    @Override
    public void onDestroy() {
        // The logout dialog is dismissed so its window does not outlive the activity, and EventBus
        // is unregistered to stop further events.
        super.onDestroy();
        LogUtil.verbose("Account Info onDestroy");
        Dialog dialog = logoutDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onReceiveMsg(@Nullable EventMessage eventMessage) {
        Integer type = eventMessage == null ? null : eventMessage.getType();
        if (type != null && type.intValue() == 4112) {
            dismissHudOnUiThread();
            MessageDialog messageDialog = logoutDialog;
            if (messageDialog != null) {
                messageDialog.dismissCurrent();
            }
            Dialog dialog = logoutDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            EventBus.getDefault().post(new EventMessage(4099));
            startActivity(new Intent(this, LoginActivity.class));
            this.finish();
        } else if (type != null && type.intValue() == 4113) {
            dismissHudOnUiThread();
            MessageDialog t = logoutDialog;
            if (t != null) {
                t.dismissCurrent();
            }
            Dialog dialog = logoutDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            // The toast is debounced and shown only for a non-empty message.
            if (!TextUtils.isEmpty(eventMessage.getMessage())) {
                ToastUtil.showDebounced(this, eventMessage.getMessage());
            }
        } else if (type != null && type.intValue() == 4356) {
            // The message carries JSON for UserInfoChangeBean; change type 0 closes this screen, 1
            // updates the phone view and stored user, 2 updates the stored email, and any other
            // value does nothing.
            UserInfoChangeBean change = new Gson().fromJson(eventMessage.getMessage(), UserInfoChangeBean.class);
            switch (change.getType()) {
                case 0:
                    finish();
                    break;
                case 1:
                    ((TextView) findViewById(R.id.tv_phone)).setText(change.getPhone());
                    // Read, modify, save, so the stored user's other fields are kept.
                    User user = UserSession.getUser();
                    user.setPhone(change.getPhone());
                    UserSession.saveUser(user);
                    break;
                case 2:
                    User userE = UserSession.getUser();
                    userE.setEmail(change.getEmail());
                    UserSession.saveUser(userE);
                    break;
            }
        }
    }
    public final void registerEventBus() {
        // Guards against double registration, which EventBus would otherwise reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void showError(@NotNull BaseModel<Object> result) {
        // Code 200 is treated as a finished logout: login opens, the fifteen-free-login setting is
        // turned off, and this screen finishes. Other codes show the server message or a fallback
        // text.
        dismissHudOnUiThread();
        Integer code = result.getCode();
        if ((code != null && code.intValue() == 200)) {
            startActivity(new Intent(this, LoginActivity.class));
            AppSettings.setFifteenFreeLogin(false);
            finish();
        } else {
            showTipDialog(this, !TextUtils.isEmpty(result.getMessage()) ? String.valueOf(result.getMessage()) : "退出失败");
        }
    }

    @Override
    @Nullable
    public Presenter<?> createLifecycleObserver() {
        // Returns the same presenter that takeView attached.
        return presenter;
    }

    @Override
    public void showProjects(@Nullable ProjectByUserNameResultModel data) {
    }



}
