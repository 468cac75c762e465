/*
 * Exposes native actions to page scripts in a WebView. Each @JavascriptInterface method is called
 * from JavaScript on a WebView bridge thread rather than the main thread, so UI work is reposted
 * through webView.post, runOnUiThread or an Rx main-thread observer. The context given at
 * construction decides which actions apply, because many branches act only when it is an Activity,
 * MiniWebActivity or FeedBackActivity. setWebView must be called before any method that answers a
 * callback, or the reply is dropped without notice. Replies reach the page by loading a
 * javascript: URL that calls the named function, and the token and user-info replies are built
 * from UserSession and MySharedPreferencesUtil data.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.brilanex.ioee.sms.notificationcenter.SchindleApplication;
import com.brilanex.ioee.sms.notificationcenter.bean.EventMessage;
import com.brilanex.ioee.sms.notificationcenter.bean.FloorItemBean;
import com.brilanex.ioee.sms.notificationcenter.bean.JobNoBean;
import com.brilanex.ioee.sms.notificationcenter.bean.TitleModel;
import com.brilanex.ioee.sms.notificationcenter.model.mymodels.ProjectModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.User;
import com.brilanex.ioee.sms.notificationcenter.model.request.UserInfoResponseModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.RecordModel;
import com.brilanex.ioee.sms.notificationcenter.ui.feedback.FeedBackActivity;
import com.brilanex.ioee.sms.notificationcenter.util.sharedpreference.MySharedPreferencesUtil;

import app.navigation.ActivityNavigator;
import app.util.ActivityUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import app.util.LogUtil;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class JavaScriptInterface {

    /**
     * Shared Gson used to serialize getUserInfo and to parse title and job-number JSON;
     * openDeviceInfo and openWebView build their own instead.
     */
    private Gson gson = new Gson();

    /**
     * Host the page lives in. When it is null most entry points return without effect, and its
     * runtime type selects which host-specific actions run.
     */
    private Context context;

    /**
     * Target for keyboard, cache-mode and javascript: callback calls; it stays null until
     * setWebView, and while null those calls do nothing.
     */
    private WebView webView;

    /**
     * Only the context is set here; the WebView must be attached separately through setWebView.
     */
    public JavaScriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void invalidToken() {
        // Posts an EventMessage with code 4103 on the default EventBus and leaves the handling to
        // its subscriber; no context or WebView is needed.
        EventBus.getDefault().post(new EventMessage(4103));
    }


    @JavascriptInterface
    public void showKeyBoard() {
        if (null != webView) {
            // Posting moves the focus and keyboard work onto the WebView's UI thread, since this
            // method runs on the bridge thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Focus is requested first so the soft keyboard has a focused view to attach
                    // to.
                    webView.requestFocus();
                    KeyboardUtils.showSoftInput(webView);
                }
            });
        }
    }

    @JavascriptInterface
    public void openDeviceInfo(String json) {
        if (null == context) {
            return;
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                // Parses the page's JSON into a RecordModel and opens the device detail page in a
                // new MiniWebActivity, titled by the equipment name or left empty if there is
                // none.
                RecordModel model = new Gson().fromJson(json, new TypeToken<RecordModel>() {
                }.getType());
                // Records without an equipment number are ignored: no page opens and nothing is
                // returned to the page.
                if (model != null && !TextUtils.isEmpty(model.getEquipmentNo())) {
                    String title = "";
                    if (!TextUtils.isEmpty(model.getEquipmentName())) {
                        title = model.getEquipmentName();
                    }
                    String url = "https://service.example/app/deviceDetail.html";
                    // The whole RecordModel is passed to the new page together with the fixed
                    // detail address.
                    Intent intent = MiniWebActivity.Companion.newIntent(context, title,
                            url, model);
                    context.startActivity(intent);
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON is only printed, and the call returns with nothing opened.
                e.printStackTrace();
            }
        }
    }

    /**
     * H5 跳转到原生界面
     */
    @JavascriptInterface
    public void openWebView(String json) {
        // The raw JSON is logged before the null check, so calls made without a context are
        // recorded too.
        LogUtil.verbose("openWebView:" + json);
        if (null == context) {
            return;
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                FloorItemBean bean = new Gson().fromJson(json, new TypeToken<FloorItemBean>() {
                }.getType());
                if (bean != null) {
                    String title = "";
                    if (!TextUtils.isEmpty(bean.getTitle())) {
                        title = bean.getTitle();
                    }
                    // The URL and isDarkNav() are passed on unchanged, so a bean with a null URL
                    // is still forwarded; the trailing char argument is the fixed '0'.
                    Intent intent = MiniWebActivity.Companion.newIntent(context, title,
                            bean.getUrl(), bean.isDarkNav(), '0');
                    context.startActivity(intent);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public String getToken() {
        // Returns the access token as the bridge's synchronous return value; the getToken(String)
        // overload delivers the same value through a callback instead.
        return UserSession.getAccessToken();
    }

    /**
     * 隐式调用：
     *
     * @param uri App唯一的URI地址
     * @return true：跳转其他APP|H5 否则跳转不了
     */
    @JavascriptInterface
    public boolean openApp(String uri) {
        if (null == context) {
            return false;
        }
        // Returns false without trying when there is no Activity context or the URI is empty;
        // otherwise the page receives the result of ActivityUtil.openUri.
        if (context instanceof Activity) {
            if (!TextUtils.isEmpty(uri)) {
                return ActivityUtil.openUri((Activity) context, uri);
            }
        }
        return false;
    }

    /**
     * 通过包名显示跳转其他APP
     *
     * @param packageName 包名
     * @return true：成功
     */
    @JavascriptInterface
    public boolean openAppByPackageName(String packageName) {
        if (null == context) {
            return false;
        }
        if (context instanceof Activity) {
            // Unlike openApp, this does not check for an empty package name and passes it straight
            // to ActivityUtil.openPackage.
            return ActivityUtil.openPackage((Activity) context, packageName);
        }
        return false;
    }

    @JavascriptInterface
    public void callPhone(String phone) {
        // Acts only when the host is a MiniWebActivity that is not finishing, and then places the
        // call on the UI thread through the host's own callPhone; any other host drops the
        // request.
        if (context != null && context instanceof MiniWebActivity && !((MiniWebActivity) context).isFinishing()) {
            ((MiniWebActivity) context).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ((MiniWebActivity) context).callPhone(phone);
                }
            });
        }
    }

    /**
     * Callbacks, keyboard calls and cache-mode changes have an effect only after this has been
     * called.
     */
    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void hideInput() {
        // Without an attached WebView the request is ignored.
        if (webView != null) {
            KeyboardUtils.hideSoftInput(webView);
        }
    }

    @JavascriptInterface
    public void openApp(String uri, String callback) {
        // Overload of openApp(String) that also reports the outcome to a page function: for
        // callback "cb" and a launch that fails, it loads javascript:cb('false').
        boolean state = openApp(uri);
        if (!TextUtils.isEmpty(callback)) {
            // The result is wrapped in single quotes, so the page receives the string 'true' or
            // 'false' rather than a boolean.
            final String script = "javascript:" + callback + "('" + state + "')";
            if (webView != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(script);
                    }
                });
            }
        }
    }


    @JavascriptInterface
    public void getToken(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                // Reads the callback name from JSON such as {"callback":"onToken"} and answers
                // with javascript:onToken('<token>'). optString returns an empty string when the
                // key is missing, and then nothing is sent.
                JSONObject jsonObject = new JSONObject(json);
                String callback = jsonObject.optString("callback");
                if (!TextUtils.isEmpty(callback)) {
                    // The token sits inside single quotes; if getToken() returns null, string
                    // concatenation gives the page the text 'null'.
                    final String script = "javascript:" + callback + "('" + getToken() + "')";
                    // Only the callback name is logged, not the script that holds the token.
                    LogUtil.verbose("javascript:" + callback);
                    if (webView != null) {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(script);
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                // Invalid JSON is printed and the page gets no reply.
                e.printStackTrace();
            }
        }
    }

    private String getProjectIds() {
        // Joins the cached project IDs into a comma list, so IDs [a, b, c] give "a,b,c". The model
        // is read under the cached user name plus "projectKey", and a missing model or an empty
        // list gives an empty string.
        ProjectModel model = MySharedPreferencesUtil.getInstance(
                SchindleApplication.getAppContext()).getObject(UserSession.getCachedUserName() + "projectKey", ProjectModel.class);
        if (null == model) {
            return "";
        }
        List<String> ids = model.getIdList();
        if (null == ids || ids.size() == 0) {
            return "";
        }
        String text = "";
        for (int i = 0; i < model.getIdList().size(); i++) {
            text += ids.get(i) + ",";
        }
        // The loop leaves a comma after every ID, so the last character is cut off; the empty
        // check above ensures there is at least one character to remove.
        return text.substring(0, text.length() - 1);
    }

    private UserInfoResponseModel getUserInfoModel() {
        // The key is fixed rather than tied to a user name; when nothing is stored the result is
        // null, and both helpers below handle that case.
        return MySharedPreferencesUtil.getInstance(SchindleApplication.getAppContext()).getObject("userInfoKey", UserInfoResponseModel.class);
    }

    private List<String> getAuthorityList() {
        UserInfoResponseModel model = getUserInfoModel();
        if (null == model) {
            // Only a missing model is replaced by an empty list; otherwise the model's own
            // authority list is returned as it is.
            return new ArrayList<>();
        }
        return model.getAuthority();
    }

    private User getCurrentUser() {
        UserInfoResponseModel model = getUserInfoModel();
        if (null == model || null == model.getUser()) {
            // When no user is stored, a User built from empty strings and zeros is returned
            // instead, so the reply map always holds a user entry.
            return new User("", "", 0, "", "",
                    "", "", 0, "0");
        }

        return model.getUser();
    }

    @JavascriptInterface
    public void getUserInfo(String json) {
        // Answers the callback named in the JSON argument with an object holding token, projectId,
        // authority and user, all taken from stored session data.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String callback = jsonObject.optString("callback");
                if (!TextUtils.isEmpty(callback)) {

                    String token = getToken();
                    String projectId = getProjectIds();
                    HashMap<String, Object> map = new HashMap();
                    map.put("token", token);
                    map.put("projectId", projectId);
                    map.put("authority", getAuthorityList());
                    map.put("user", getCurrentUser());

                    // Unlike the token reply, the map is passed unquoted as a JavaScript object
                    // literal, e.g. cb({"token":"t","projectId":"a,b",...}).
                    final String script = "javascript:" + callback + "(" + gson.toJson(map) + ")";
                    LogUtil.verbose("javascript:" + callback);
                    if (webView != null) {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(script);
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void userInfoChange(String data) {
        LogUtil.print("userInfoChange");
        // Non-empty data is forwarded unparsed as an EventMessage with code 4356, but only when
        // the host is a MiniWebActivity.
        if (!"".equals(data) && data != null) {
            if (context != null && context instanceof MiniWebActivity) {
                EventBus.getDefault().post(
                        new EventMessage(4356, data));
            }
        }
    }


    @JavascriptInterface
    public void hiddenNavBar() {
        // The title bar is hidden only when the host is a FeedBackActivity, on that host's UI
        // thread; other hosts ignore the call.
        if (context instanceof FeedBackActivity) {
            ((FeedBackActivity) context).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ((FeedBackActivity) context).hideTitleBar();
                }
            });
        }
    }


    @JavascriptInterface
    public void closeActivity() {
        Log.i("ss", "sfsf");
        // Finishes the hosting Activity; a context that is not an Activity is left alone.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * The report methods below share one shape: log the call, skip null or empty data, then pass
     * the raw string to ActivityNavigator.startPdfShare in a fixed argument slot with a fixed type
     * number. Here the data goes in the third slot with type 5.
     */
    @JavascriptInterface
    public void equipDiagnosisReport(String data) {//设备诊断报告
        LogUtil.print("equipDiagnosisReport/" + data);
        if (!"".equals(data) && data != null) {
            ActivityNavigator.Companion.startPdfShare(context, "", "", data, 5);
        }
    }

    /**
     * Same as equipDiagnosisReport, with the data in the third slot and type 4.
     */
    @JavascriptInterface
    public void healthBiweekReport(String data) {//健康度双周报告
        LogUtil.print("healthBiweekReport/" + data);
        if (!"".equals(data) && data != null) {
            ActivityNavigator.Companion.startPdfShare(context, "", "", data, 4);
        }
    }

    /**
     * Here the data goes in the second slot, with type 3.
     */
    @JavascriptInterface
    public void invoiceReport(String data) {//报单
        LogUtil.print("invoiceReport" + data);
        if (!"".equals(data) && data != null) {
            ActivityNavigator.Companion.startPdfShare(context, "", data, "", 3);
        }
    }

    /**
     * Here the data goes in the first slot, with type 0.
     */
    @JavascriptInterface
    public void projectReport(String data) {//项目报告
        LogUtil.print("projectReport" + data);
        if (!"".equals(data) && data != null) {
            ActivityNavigator.Companion.startPdfShare(context, data, "", "", 0);
        }
    }

    @JavascriptInterface
    public void maintenanceReport(String data) {//保养报告
        LogUtil.print("maintenanceReport");
        if (!"".equals(data) && data != null) {
            // The JSON is parsed into a JobNoBean before the host check, so it is parsed even when
            // the host is not a MiniWebActivity that can open the job.
            JobNoBean bean = gson.fromJson(data,JobNoBean.class);
            if (context != null && context instanceof MiniWebActivity) {
                ((MiniWebActivity) context).openJob(bean.getJobNo());
            }
        }
    }

    @JavascriptInterface
    public void equipmentReport(String data) {//设备报告
        // The data goes in the third slot with type 2, like the diagnosis and biweekly reports.
        LogUtil.print("equipmentReport:" + data);
        if (!"".equals(data) && data != null) {
            ActivityNavigator.Companion.startPdfShare(context, "", "", data, 2);
        }

    }

    @JavascriptInterface
    public void openReportListView() {//报告列表
        LogUtil.print("openReportListView");
        // Takes no data and opens the report list through ActivityNavigator using the current
        // context.
        ActivityNavigator.Companion.startMyReport(context);
    }

    /**
     * 打开电子签名 H5-->原生
     */
    @JavascriptInterface
    public void openESignPage() {
        // Opens the e-signature page in the in-app web view through ActivityUtil.openWeb, with the
        // flag set to false and the fixed char '1'.
        if (null != context) {
            ActivityUtil.openWeb(context, "电子签名",
                    "https://paperless.service.example/#/login?platform=android", false, '1');
        }
    }


    @JavascriptInterface
    public void makeOtherNotificationAllRead() {
        LogUtil.verbose("makeOtherNotificationAllRead");
        // Posts EventMessage code 4116 on the default EventBus; the marking itself is left to
        // whichever subscriber handles that code.
        EventBus.getDefault().post(new EventMessage(4116));
    }


    /**
     * Tile bar 和 状态栏颜色随着变化
     */

    @JavascriptInterface
    public void setTitleModel(String json) {
        // Empty JSON returns before any thread switch is set up.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        if (null != context && context instanceof MiniWebActivity) {
            // Observable.just(1) only serves to move the work to the main thread: the emitted
            // value is ignored, and onNext parses the JSON and updates the title there.
            Observable.just(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Integer i) {
                            try {
                                // A JsonSyntaxException is printed and the title bar keeps its
                                // current state.
                                TitleModel model = gson.fromJson(json, TitleModel.class);
                                // The finishing check skips the update when the hosting Activity
                                // is closing.
                                if (!((MiniWebActivity) context).isFinishing()) {
                                    ((MiniWebActivity) context).updateTitleBar(model);
                                }

                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }


                        }

                        // Left empty because parse errors are already caught inside onNext.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    @JavascriptInterface
    public void setCacheMode(int mode) {
        // Applies the WebSettings cache-mode value the page passes, on the WebView's thread; the
        // call does nothing before KitKat or when no WebView is attached.
        if (null != webView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.getSettings().setCacheMode(mode);
                }
            });
        }
    }


    @JavascriptInterface
    public void downFile(String url, String callback) {
        // Hands the URL to any app that can view it through ACTION_VIEW.
        if (!TextUtils.isEmpty(url) && null != context) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }


        // The callback always receives "1", e.g. javascript:cb('1'), whether or not a viewer was
        // started or the URL was empty.
        if (!TextUtils.isEmpty(callback)) {
            final String script = "javascript:" + callback + "('" + "1" + "')";
            if (webView != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(script);
                    }
                });
            }
        }

    }

    @JavascriptInterface
    public void downFile(String url) {
        // Same viewer launch as the two-argument overload, without the callback reply.
        if (!TextUtils.isEmpty(url) && null != context) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }
}
