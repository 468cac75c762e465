/*
 * Runs the main screen: a bottom grid of four navigation items paired with a four-page pager, kept
 * in step by the pager's page-change listener. Intents from push notifications are parsed into a
 * PushBean and sent to an in-app web page, and the message is marked read through the presenter.
 * At start it checks notification permission and then asks the presenter to load the app version.
 * showVersion chooses between an update dialog and a privacy-policy dialog, using the
 * skipped-version and accepted-policy values kept in AppSettings. An accepted update is downloaded
 * with FileDownloader, shown as progress in the dialog and in a notification, and installed only
 * if its package and signatures match the running app.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.brilanex.ioee.sms.notificationcenter.BaseActivity;
import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.bean.EventMessage;
import com.brilanex.ioee.sms.notificationcenter.bean.NavigationBean;
import com.brilanex.ioee.sms.notificationcenter.bean.PushBean;
import com.brilanex.ioee.sms.notificationcenter.model.request.UserInfoResponseModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.FinishedModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.ProjectByUserNameResultModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.StatusErrorResponseModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.UnReadModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.VersionResultBean;
import com.brilanex.ioee.sms.notificationcenter.ui.login.LoginActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.web.MiniWebActivity;
import com.brilanex.ioee.sms.notificationcenter.widget.viewpager.NoScrollViewPager;

import app.ui.BaseLazyFragment;
import app.ui.FragmentPageAdapter;
import app.ui.Presenter;
import app.device.view.IDevicePresenter;
import app.device.view.DeviceView;
import app.device.view.ListenerAdapter;
import app.device.view.list.DeviceFragment;
import app.device.view.list.HomeFragment;
import app.device.view.list.NavigationAdapter;
import app.device.view.list.NoScrollWebFragment;
import app.device.view.list.ServiceListFragment;
import app.dialog.AgreementDialog;
import app.dialog.ButtonDialog;
import app.dialog.VersionUpdateDialog;
import app.settings.AppSettings;
import app.util.ActivityUtil;
import app.util.AppUtil;
import app.util.LogUtil;
import app.util.NotificationPermissionUtil;
import app.util.NotificationUtil;
import app.util.ToastUtil;
import app.util.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DeviceView so the presenter below can call back with results; of the callbacks with a
 * body here, only showVersion acts on its data.
 */
public final class HomeActivity extends BaseActivity implements DeviceView {
    @NotNull
    public final IDevicePresenter presenter = new HomePresenter(this);
    @NotNull
    public ArrayList<NavigationBean> navigationBeans = new ArrayList<>();
    public NavigationAdapter navigationAdapter;
    @NotNull
    public ArrayList<BaseLazyFragment> fragments = new ArrayList<>();
    @Nullable
    public VersionUpdateDialog progressDialog;
    @Nullable
    public VersionResultBean versionResultBean;

    /**
     * 0 means the next back press only warns and 1 means it exits. onBackPressed moves it to 1 and
     * a delayed task sets it back to 0.
     */
    public int backPressState;
    @NotNull
    public final String msgIdKey = "msg_id";
    @NotNull
    public final String romTypeKey = "rom_type";
    @NotNull
    public final String titleKey = "n_title";
    @NotNull
    public final String contentKey = "n_content";
    @NotNull
    public final String extrasKey = "n_extras";

    @Nullable
    public final VersionResultBean getVersionResultBean() {
        return this.versionResultBean;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached before the UI is built. initUi has to follow setContentView
        // because it looks views up by id.
        this.presenter.attachView(this);
        setContentView(R.layout.activity_home);
        initUi();
        registerEventBus();
        handleIntent(getIntent());
        checkNotificationPermission();
    }

    @Override
    public void onNewIntent(@Nullable Intent intent) {
        // A notification tap that reaches the existing instance goes through the same handleIntent
        // path as the launch intent.
        super.onNewIntent(intent);
        LogUtil.verbose("onNewIntent");
        handleIntent(intent);
    }

    @Override
    @Nullable
    public Presenter<?> createLifecycleObserver() {
        return this.presenter;
    }

    public final void setBackPressState(int bps) {
        this.backPressState = bps;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.verbose("Home onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.verbose("Home onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.verbose("Home onDestroy");
        // Matches registerEventBus, so a destroyed activity stops receiving onReceiveMsg events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * These DeviceView callbacks have no body here and ignore their data.
     */
    @Override
    public void showUserInfo(@Nullable UserInfoResponseModel userInfo) {
    }

    @Override
    public void showStatusError(@Nullable StatusErrorResponseModel error) {
    }

    @Override
    public void showCount(@Nullable Integer unreadCount) {
    }

    @Override
    public void showProjects(@Nullable ProjectByUserNameResultModel projectsResponse) {
    }

    @Override
    public void showUnread(@Nullable UnReadModel unReadModel) {
    }

    // The first press only warns; a second press within five seconds exits.
    @Override
    public void onBackPressed() {
        int i = this.backPressState;
        if (i == 0) {
            this.backPressState = i + 1;
            ToastUtil.showDebounced(this, "再按一次就退出");
            // The reset is posted on the pager view, so it runs on the main thread after 5000 ms.
            // Until then backPressState stays 1, and the next press falls through to the default
            // back handling.
            final HomeActivity homeActivity = this;
            ((NoScrollViewPager) findViewById(R.id.home_view_pager)).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity.resetBackPressState(homeActivity);
                }
            }, 5000);
        } else if (i == 1) {
            super.onBackPressed();
        }
    }

    /**
     * Static helper that the delayed runnable uses to set backPressState back to 0.
     */
    public static final void resetBackPressState(HomeActivity activity) {
        activity.setBackPressState(0);
    }

    public final void registerEventBus() {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Handles two payload shapes: an explicit notification-data extra, or a JSON message taken
     * from the intent's data URI or its JMessageExtra extra. A null intent is ignored.
     */
    public final void handleIntent(Intent intent) {
        if (intent != null) {
            // When this extra is present, its string is used directly as the push extras. Every
            // branch below then returns, so the JSON path never runs for this intent.
            if (intent.hasExtra("extra_notification_data")) {
                String notificationData = intent.getStringExtra("extra_notification_data");
                LogUtil.verbose("jpush:" + notificationData);
                handlePushData(notificationData);
                if (intent.hasExtra("extra_notification_msg_id")) {
                    String intentMsgId = intent.getStringExtra("extra_notification_msg_id");
                    // The message id is used only when it is non-empty. A missing or empty id
                    // still leaves open the page started by handlePushData.
                    if (!TextUtils.isEmpty(intentMsgId) && (this.presenter instanceof HomePresenter)) {
                        ((HomePresenter) this.presenter).markNotificationRead(intentMsgId);
                        return;
                    }
                    return;
                }
                return;
            }
            // The data URI string takes priority. JMessageExtra is read only when there is no data
            // or its string is empty.
            String content = null;
            if (intent.getData() != null) {
                content = String.valueOf(intent.getData());
            }
            if (TextUtils.isEmpty(content) && intent.getExtras() != null) {
                Bundle bundle = intent.getExtras();
                content = bundle.getString("JMessageExtra");
            }
            LogUtil.verbose("msg content is " + content);
            if (!TextUtils.isEmpty(content)) {
                try {
                    // optString and optInt do not throw on a missing key; they return an empty
                    // string or 0. Only content that is not a JSON object reaches the catch.
                    // Example: {"msg_id":"m1","rom_type":2,"n_extras":"{...}"} opens the extras
                    // page, marks m1 read and reports m1 as opened with rom type 2.
                    JSONObject json = new JSONObject(content);
                    String msgId = json.optString(this.msgIdKey);
                    int romType = json.optInt(this.romTypeKey);
                    String title = json.optString(this.titleKey);
                    String content2 = json.optString(this.contentKey);
                    String extras = json.optString(this.extrasKey);
                    LogUtil.verbose(content + "msgId:" + msgId.toString() + "\ntitle:" + title.toString() + "\ncontent:" + content2.toString() + "\nextras:" + extras.toString() + "\nplatform:" + getPlatformName(romType));
                    if (!TextUtils.isEmpty(extras)) {
                        handlePushData(extras);
                    }
                    if (!TextUtils.isEmpty(msgId) && (this.presenter instanceof HomePresenter)) {
                        ((HomePresenter) this.presenter).markNotificationRead(msgId);
                    }
                    // The rom type is narrowed to a byte for this call. Small values such as 1 to
                    // 8 pass through unchanged.
                    JPushInterface.reportNotificationOpened(this, msgId, (byte) romType);
                } catch (JSONException e) {
                    LogUtil.verbose("parse notification error");
                }
            }
        }
    }

    /**
     * Turns the rom type into a lowercase label that is used only in the log line above. The
     * values 7 and 0 (0 comes from a missing key), and any other unlisted value, give the default
     * label.
     */
    public final String getPlatformName(int romType) {
        switch (romType) {
            case 1:
                return "xiaomi";
            case 2:
                return "huawei";
            case 3:
                return "meizu";
            case 4:
                return "oppo";
            case 5:
                return "vivo";
            case 6:
                return "asus";
            case 8:
                return "fcm";
            default:
                return "jpush";
        }
    }

    /**
     * Chooses a web page from subType and opens it in MiniWebActivity, titled with the equipment
     * name. Empty extras do nothing. Any exception, including malformed JSON from Gson, is only
     * printed.
     */
    public final void handlePushData(String extras) {
        try {
            if (TextUtils.isEmpty(extras)) {
                return;
            }
            // Gson returns null for input such as the JSON literal null, and the next check covers
            // that case.
            PushBean pushBean = (PushBean) new Gson().fromJson(extras, new HomeActivity$PushBeanTypeToken().getType());
            if (pushBean != null) {
                String title = pushBean.getEquipmentName();
                if (TextUtils.isEmpty(title)) {
                    // A missing equipment name gives the web screen an empty title instead of
                    // null.
                    title = "";
                }
                String path = "";
                String subType = pushBean.getSubType();
                // A switch on a null String throws, so a missing subType goes straight to the
                // equipment-number fallback below.
                if (subType != null) {
                    switch (subType) {
                        case "callback":
                            // The callback page receives the object id in both of its query
                            // parameters.
                            path = "https://portal.example/app/detailServe.html?id=" + pushBean.getObjectId() + "&callBackId=" + pushBean.getObjectId();
                            break;
                        case "eSign":
                            // The signing page opens through ActivityUtil with its own fixed
                            // title, and the method returns, so the fallback below never applies
                            // here.
                            ActivityUtil.openWeb(this, "电子签名", "https://paperless.portal.example/#/login?platform=android", false, '1');
                            return;
                        case "event":
                            // Example: an empty objectId with equipmentNo E7 opens the device page
                            // for E7. objectId D3 opens the page for D3, whatever equipmentNo
                            // holds.
                            if (TextUtils.isEmpty(pushBean.getObjectId())) {
                                path = "https://portal.example/app/deviceDetail.html?deviceId=" + pushBean.getEquipmentNo();
                            } else {
                                path = "https://portal.example/app/deviceDetail.html?deviceId=" + pushBean.getObjectId();
                            }
                            break;
                        case "announcement":
                            path = "https://portal.example/app/news.html?other=1";
                            // Announcements use a fixed title from resources instead of the
                            // equipment name.
                            title = getString(R.string.notifications);
                            break;
                        case "maintenance":
                            path = "https://portal.example/app/maintenance.html?id=" + pushBean.getObjectId();
                            break;
                        // An unknown subtype leaves path empty, so the fallback below decides what
                        // opens.
                        default:
                            break;
                    }
                }
                // Example: a null or unlisted subType with equipmentNo E7 still opens the device
                // page for E7. With no equipment number, nothing opens.
                if (TextUtils.isEmpty(path) && !TextUtils.isEmpty(pushBean.getEquipmentNo())) {
                    path = "https://portal.example/app/deviceDetail.html?deviceId=" + pushBean.getEquipmentNo();
                }
                if (!TextUtils.isEmpty(path)) {
                    startActivity(MiniWebActivity.Companion.newIntent(this, title, path, false, '0'));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When notifications are off, a two-button dialog comes first. The version is loaded after the
     * cancel button but not after the settings button. When notifications are on, the version is
     * loaded at once.
     */
    public final void checkNotificationPermission() {
        if (!NotificationPermissionUtil.isEnabled(this)) {
            showCustomDialog(this, "", getString(R.string.notification_tip), getString(R.string.cancel), getString(R.string.goto_setting), new ButtonDialog.LeftClickListener() {
                @Override
                public void onLeftClick() {
                    if (HomeActivity.this.presenter instanceof HomePresenter) {
                        ((HomePresenter) HomeActivity.this.presenter).loadAppVersion();
                    }
                }
            }, new ButtonDialog.RightClickListener() {
                @Override
                public void onRightClick() {
                    NotificationPermissionUtil.openSettings(HomeActivity.this);
                }
            });
        } else if (this.presenter instanceof HomePresenter) {
            ((HomePresenter) this.presenter).loadAppVersion();
        }
    }

    /**
     * Downloads the update APK into the external cache, or into the internal cache if that
     * directory still does not exist after mkdir. On completion it installs the file if the
     * signing matches.
     */
    public final void startDownload(String url) {
        String downloadPath;
        File rootFile = getExternalCacheDir();
        String cachePath = (rootFile == null ? null : rootFile.getAbsolutePath()) + File.separator;
        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdir();
        }
        // Fall back to the internal cache when the external one cannot be used.
        if (!file.exists() && getCacheDir() != null) {
            File cacheDir = getCacheDir();
            downloadPath = cacheDir.getAbsolutePath() + File.separator;
        } else {
            downloadPath = cachePath;
        }
        // setup is called before getImpl on every download. Each file is named with the current
        // time in milliseconds plus .apk, so each call normally gets a fresh file name.
        FileDownloader.setup(this);
        BaseDownloadTask task = FileDownloader.getImpl().create(url);
        task.setPath(downloadPath + System.currentTimeMillis() + ".apk");
        task.setListener(new ListenerAdapter() {
            // Download completed
            @Override
            protected void completed(@NotNull BaseDownloadTask downloadTask) {
                // The dialog is set to 100 before the package check, so it shows completion even
                // when the file is then rejected and deleted.
                if (HomeActivity.this.progressDialog != null) {
                    HomeActivity.this.progressDialog.updateProgress(100.0F);
                }
                LogUtil.printWithTag("DOWN", "下载完成");
                File apkFile = new File(downloadTask.getPath());
                // Only an APK for this package with the same set of signatures goes to the
                // installer. Any other file is deleted.
                if (HomeActivity.this.isSignedLikeInstalledApp(apkFile)) {
                    HomeActivity.this.installApk(apkFile);
                } else {
                    LogUtil.printWithTag("DOWN", "安装包校验失败");
                    apkFile.delete();
                }
            }

            // Connected
            @Override
            protected void connected(@Nullable BaseDownloadTask downloadTask, @Nullable String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                LogUtil.printWithTag("DOWN", "开始连接");
                // The downloading state and the 0% notification appear only when an update dialog
                // exists.
                if (HomeActivity.this.progressDialog != null) {
                    HomeActivity.this.progressDialog.showDownloading();
                    NotificationUtil.showProgressNotification(HomeActivity.this, 0);
                }
            }

            // Error
            @Override
            protected void error(@Nullable BaseDownloadTask downloadTask, @Nullable Throwable e) {
                // Errors go to the adapter's default handling and do not touch the dialog or the
                // notification.
                super.error(downloadTask, e);
            }

            // Progress
            @Override
            protected void progress(@Nullable BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {
                double total = totalBytes;
                double current = soFarBytes;
                LogUtil.printWithTag("DOWN", "下载中totol:" + total + "  current:" + current);
                final HomeActivity activity = HomeActivity.this;
                activity.runOnUiThread(() -> {
                    // Dialog and notification updates are posted to the UI thread. A total of 0
                    // skips the update to avoid dividing by zero. Example: 512000 of 2048000 bytes
                    // gives 25.0, shown as 25 in both the dialog and the notification.
                    if (activity.progressDialog != null && total != 0) {
                        double percent = current / total * 100;
                        activity.progressDialog.updateProgress((float) percent);
                        NotificationUtil.showProgressNotification(activity, (int) percent);
                    }
                });
            }
        });
        task.start();
    }

    /**
     * Returns true only when the archive parses, declares this app's package name, and has a
     * signature set equal to the installed app's. Both sides become HashSets, so order and
     * duplicates do not matter.
     */
    private boolean isSignedLikeInstalledApp(File apkFile) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // getPackageArchiveInfo returns null for a file the package manager cannot parse, and
            // an archive without signatures fails here as well.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0 || installed.signatures == null) {
                return false;
            }
            return getPackageName().equals(archive.packageName)
                    && new HashSet<Signature>(Arrays.asList(archive.signatures)).equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Exposes the file through FileProvider with the authority packageName plus .fileprovider.
     * getUriForFile throws unless a provider with that authority covers the file's directory. The
     * read grant lets the installer open the content URI, and NEW_TASK starts it in its own task.
     */
    public final void installApk(@Nullable File file) {
        String fileType = "application/vnd.android.package-archive";
        Intent install = new Intent("android.intent.action.VIEW");
        install.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file), fileType).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(install);
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread. Type 4099 closes this screen. Type 4102
     * opens login and then closes this screen. Type 4104 shows a toast when its message is
     * non-empty. A null event or any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onReceiveMsg(@Nullable EventMessage info) {
        Integer type = info == null ? null : info.getType();
        if (type != null && type.intValue() == 4099) {
            finish();
        } else if (type != null && type.intValue() == 4102) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else if (type != null && type.intValue() == 4104) {
            if (!TextUtils.isEmpty(info.getMessage())) {
                ToastUtil.showDebounced(this, info.getMessage());
            }
        }
    }

    /**
     * A null bean shows nothing. Disagreeing closes the dialog and the activity. Agreeing stores
     * the policy number, so showVersion and onUpdateLater skip the dialog while compareVersion
     * ranks the stored number at or above the server's.
     */
    public final void showPrivacyDialog(VersionResultBean bean) {
        if (bean != null) {
            AgreementDialog dialog = new AgreementDialog(this, bean);
            dialog.setListener(new AgreementDialog.AgreementListener() {
                @Override
                public void onDisagree(@Nullable Dialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    HomeActivity.this.finish();
                }

                @Override
                public void onAgree(@Nullable Dialog dialog) {
                    // The stored number comes from versionResultBean, not from the dialog's bean.
                    // Both callers here pass that same object, so the two agree.
                    if (HomeActivity.this.getVersionResultBean() != null) {
                        VersionResultBean versionResultBean = HomeActivity.this.getVersionResultBean();
                        AppSettings.setVersionAgreement(versionResultBean.getPrivacyPolicyNo());
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * An update dialog that is still showing is dismissed before a new one replaces
     * progressDialog, so download callbacks report to the newest dialog.
     */
    public final void showUpdateDialog(VersionResultBean version) {
        VersionUpdateDialog versionUpdateDialog = this.progressDialog;
        if (versionUpdateDialog != null) {
            if (versionUpdateDialog.isShowing()) {
                versionUpdateDialog.dismiss();
            }
        }
        this.progressDialog = new VersionUpdateDialog(this, version);
        this.progressDialog.setListener(new UpdateDialogListener(version, this));
        if (this.progressDialog != null) {
            this.progressDialog.show();
        }
    }

    /**
     * Moves the pager to index 1 and, when that page is a DeviceFragment, switches it to its
     * second inner page. With one page or fewer, nothing happens.
     */
    public final void refreshEquipmentPage() {
        if (this.fragments.size() > 1) {
            ((NoScrollViewPager) findViewById(R.id.home_view_pager)).setCurrentItem(1);
            if (this.fragments.get(1) instanceof DeviceFragment) {
                ((DeviceFragment) this.fragments.get(1)).showSecondPage();
            }
        }
    }

    /**
     * Same as refreshEquipmentPage, but it selects the device page's first inner page.
     */
    public final void refreshServicePage() {
        if (this.fragments.size() > 1) {
            ((NoScrollViewPager) findViewById(R.id.home_view_pager)).setCurrentItem(1);
            if (this.fragments.get(1) instanceof DeviceFragment) {
                ((DeviceFragment) this.fragments.get(1)).showFirstPage();
            }
        }
    }

    /**
     * Recomputes only the last item's auth flag, using the same LITE_PERMISSION rule as
     * initNavigation. With no authorities, the flag stays as it was. initNavigation must run
     * first, because it creates the items and navigationAdapter.
     */
    public final void updateBottomNavigation() {
        Log.i("APP_TAG", "updateBottomNavigater>>");
        if (UserSession.getAuthorities().size() > 0) {
            this.navigationBeans.get(this.navigationBeans.size() - 1).setHasAuth(!UserSession.getAuthorities().contains("LITE_PERMISSION"));
            this.navigationAdapter.notifyDataSetChanged();
        }
    }

    public final void initUi() {
        // Navigation is built first because the pager's page listener uses navigationBeans and
        // navigationAdapter.
        initNavigation();
        initViewPager();
    }

    public final void initViewPager() {
        // Clearing first keeps exactly four pages if this runs again. The order must match the
        // navigation items.
        this.fragments.clear();
        this.fragments.add(new HomeFragment());
        this.fragments.add(new DeviceFragment());
        this.fragments.add(new ServiceListFragment());
        this.fragments.add(new NoScrollWebFragment());
        ((NoScrollViewPager) findViewById(R.id.home_view_pager)).setClipChildren(false);
        ((NoScrollViewPager) findViewById(R.id.home_view_pager)).setOffscreenPageLimit(4);
        // An offscreen limit of 4 covers all four pages, so the pager keeps every page instead of
        // dropping ones farther away.
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), this.fragments);
        ((NoScrollViewPager) findViewById(R.id.home_view_pager)).setAdapter(adapter);
        ((NoScrollViewPager) findViewById(R.id.home_view_pager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Marks only the item at position as selected and clears all the others. Example:
                // position 2 with four items sets items 0, 1 and 3 to false and item 2 to true. An
                // empty list skips the loop but still refreshes the adapter.
                int size = HomeActivity.this.navigationBeans.size() - 1;
                if (size >= 0) {
                    int index = 0;
                    while (true) {
                        int next = index + 1;
                        HomeActivity.this.navigationBeans.get(index).setSelected(index == position);
                        if (next > size) {
                            break;
                        }
                        index = next;
                    }
                }
                HomeActivity.this.navigationAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Builds four items, with the first one selected and each given an icon pair. The last item's
     * hasAuth becomes false when the authorities include LITE_PERMISSION, and is left at its
     * default when the list is empty.
     */
    public final void initNavigation() {
        NavigationBean navigationBean1 = new NavigationBean();
        navigationBean1.setTitle(getString(R.string.overview));
        navigationBean1.setSelected(true);
        navigationBean1.setFrontRid(R.mipmap.ico_shouye);
        navigationBean1.setShadowRid(R.mipmap.ico_shouye_on);
        NavigationBean navigationBean2 = new NavigationBean();
        navigationBean2.setTitle(getString(R.string.equipment));
        navigationBean2.setFrontRid(R.mipmap.ico_shebei);
        navigationBean2.setShadowRid(R.mipmap.ico_shebei_on);
        NavigationBean navigationBean3 = new NavigationBean();
        navigationBean3.setTitle(getString(R.string.service_list));
        navigationBean3.setFrontRid(R.mipmap.ico_weibao);
        navigationBean3.setShadowRid(R.mipmap.ico_weibao_on);
        NavigationBean lastBean = new NavigationBean();
        lastBean.setTitle(getString(R.string.statistic));
        lastBean.setFrontRid(R.mipmap.ico_huizhao);
        lastBean.setShadowRid(R.mipmap.ico_huizhao_on);
        List<String> authority = UserSession.getAuthorities();
        Log.e("APP_TAG", "initNavigation>>" + authority);
        if (UserSession.getAuthorities().size() > 0) {
            lastBean.setHasAuth(!UserSession.getAuthorities().contains("LITE_PERMISSION"));
        }
        this.navigationBeans.clear();
        this.navigationBeans.add(navigationBean1);
        this.navigationBeans.add(navigationBean2);
        this.navigationBeans.add(navigationBean3);
        this.navigationBeans.add(lastBean);
        // The grid has one column per item, so the four items fill a single row.
        GridLayoutManager gm = new GridLayoutManager(this, this.navigationBeans.size());
        ((RecyclerView) findViewById(R.id.home_recycler_view)).setLayoutManager(gm);
        // A tap only moves the pager; the pager's onPageSelected listener then updates the
        // highlight.
        this.navigationAdapter = new NavigationAdapter(this.navigationBeans, new NavigationAdapter.NavigationItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ((NoScrollViewPager) HomeActivity.this.findViewById(R.id.home_view_pager)).setCurrentItem(position);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.home_recycler_view);
        recyclerView.setAdapter(this.navigationAdapter);
    }

    /**
     * versionAgreementStr becomes the newer, by AppUtil.compareVersion, of the stored skipped version
     * and the running version. If the server version is larger, the update dialog is shown and
     * that dialog's listener handles the privacy check. Otherwise the privacy dialog appears
     * unless the stored policy number is at least the server's.
     */
    @Override
    public void showVersion(@Nullable VersionResultBean data) {
        // The result is saved even when it is null, so later listeners see the most recent result.
        this.versionResultBean = data;
        if (data != null) {
            String versionAgreementStr = AppSettings.getVersionApp();
            String versionPivacyNoStr = AppSettings.getVersionAgreement();
            String versionName = AppUtil.getVersionName(this);
            // If compareVersion(stored, running) is negative, the running version name replaces
            // the stored skipped version. An empty stored value also falls back to the running
            // name.
            if (!TextUtils.isEmpty(versionAgreementStr)) {
                if (AppUtil.compareVersion(versionAgreementStr, versionName) < 0) {
                    versionAgreementStr = versionName;
                }
            } else {
                versionAgreementStr = versionName;
            }
            // A null server version skips the update check and goes straight to the privacy check.
            if (data.getVersionNo() != null) {
                String versionNo = data.getVersionNo();
                if (AppUtil.compareVersion(versionAgreementStr, versionNo) < 0) {
                    showUpdateDialog(data);
                    return;
                }
            }
            // With no stored policy number, the privacy dialog always shows. Otherwise it shows
            // only when compareVersion ranks the stored number below the server's.
            if (!TextUtils.isEmpty(versionPivacyNoStr)) {
                String privacyPolicyNo = data.getPrivacyPolicyNo();
                if (AppUtil.compareVersion(versionPivacyNoStr, privacyPolicyNo) >= 0) {
                    return;
                }
            }
            showPrivacyDialog(data);
        }
    }

    @Override
    public void showFinished(@Nullable FinishedModel finished) {
    }

    /**
     * Listener for the update dialog. It keeps the server result it was built with, while its
     * privacy step reads the activity's current versionResultBean.
     */
    public static final class UpdateDialogListener implements VersionUpdateDialog.VersionDialogListener {
        public final HomeActivity activity;
        public final VersionResultBean version;

        public UpdateDialogListener(VersionResultBean version, HomeActivity activity) {
            this.version = version;
            this.activity = activity;
        }

        @Override
        public void onUpdate(@Nullable Dialog dialog) {
            // Starts the download, which reports progress into this same dialog. The dialog is not
            // dismissed here.
            this.activity.startDownload(this.version.getDownloadUrl());
        }

        @Override
        public void onUpdateLater(@Nullable Dialog dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Records the server version as skipped. The next showVersion compares against this
            // value, or against the running version if that one compares higher.
            AppSettings.setVersionApp(this.version.getVersionNo());
            String versionAgreementStr = AppSettings.getVersionAgreement();
            // Follows the privacy branch of showVersion. With a stored policy number, the dialog
            // appears only when the server's number compares higher and a result is held. With
            // none, it appears whenever a result is held.
            if (!TextUtils.isEmpty(versionAgreementStr)) {
                if (this.activity.getVersionResultBean() == null) {
                    return;
                }
                VersionResultBean versionResultBean = this.activity.getVersionResultBean();
                String privacyPolicyNo = versionResultBean.getPrivacyPolicyNo();
                if (AppUtil.compareVersion(versionAgreementStr, privacyPolicyNo) >= 0) {
                    return;
                }
            }
            if (this.activity.getVersionResultBean() != null) {
                this.activity.showPrivacyDialog(this.activity.getVersionResultBean());
            }
        }
    }
}
