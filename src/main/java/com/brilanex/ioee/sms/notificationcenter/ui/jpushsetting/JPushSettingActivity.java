/*
 * Shows a full-screen WebView that loads the page passed in the "WEBURL" intent extra, with a
 * title bar, a back button and a top progress bar. onCreate styles the status bar and registers
 * with EventBus, then builds the progress bar, configures the WebView, loads the URL and wires the
 * back button, in that order. ProgressChromeClient feeds page-load progress into the shared
 * progressHelper and progress fields, and ErrorWebViewClient handles navigation and load errors.
 * EventBus messages can close the screen or ask the page to refresh. onDestroy tells the page it
 * is closing before blanking and destroying the WebView.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.jpushsetting;

import com.gyf.immersionbar.ImmersionBar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilanex.ioee.sms.notificationcenter.BaseActivity;
import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.bean.EventMessage;
import com.brilanex.ioee.sms.notificationcenter.ui.web.JavaScriptInterface;
import com.brilanex.ioee.sms.notificationcenter.util.webview.WebViewUtil;

import app.ui.Presenter;
import app.progress.ProgressAnimator;
import app.util.AppUtil;
import app.util.LogUtil;
import app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JPushSettingActivity extends com.brilanex.ioee.sms.notificationcenter.BaseActivity {
    /**
     * Stays null when the layout has no view_progress view, so every use null-checks it.
     */
    @Nullable
    public ProgressAnimator progressHelper;
    /**
     * Base offset for the displayed bar, set to 10 in initProgressBar so the bar never starts
     * empty; ProgressChromeClient scales page progress on top of it.
     */
    public int progress;

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history and closes the screen only when no history is
        // left or no WebView is found.
        if (findViewById(R.id.webview) != null && ((WebView) findViewById(R.id.webview)).canGoBack()) {
            ((WebView) findViewById(R.id.webview)).goBack();
        } else {
            this.finish();
        }
    }

    @NotNull
    public String url = "";

    public final void loadUrlFromIntent() {
        Intent intent = this.getIntent();
        // Falls back to an empty string when the activity has no intent or no "WEBURL" extra, so
        // loadUrl is never handed null.
        String url = "";
        if (intent != null) {
            String stringExtra = intent.getStringExtra("WEBURL");
            if (stringExtra != null) {
                url = stringExtra;
            }
        }

        this.url = url;
        ((WebView) findViewById(R.id.webview)).loadUrl(this.url);
    }

    public final void bindBackButton() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(view -> goBackOrFinish(this, view));
    }

    public final void initProgressBar() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.jpush_setting));
        // The animator is built only when the layout has the view_progress TextView, and it is
        // sized by the screen width.
        if ((TextView) findViewById(R.id.view_progress) != null) {
            progressHelper = new ProgressAnimator((TextView) findViewById(R.id.view_progress), AppUtil.getScreenWidth(this));
        }

        // Shows 10% at once, before the WebView reports any progress.
        progress = 10;
        if (this.progressHelper != null) {
            progressHelper.setProgress(progress);
        }
    }

    /**
     * Runs before loadUrlFromIntent, so the first page load already reports progress and errors to
     * these clients and the page can see the bridge.
     */
    public final void initWebView() {
        WebView webView = findViewById(R.id.webview);
        WebViewUtil.initWebView(this, webView);
        // Set after WebViewUtil.initWebView, so this cache mode wins over any mode set there.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebChromeClient(new JPushSettingActivity.ProgressChromeClient());
        webView.setWebViewClient(new ErrorWebViewClient());
        JavaScriptInterface javaScriptInterface = new JavaScriptInterface(this);
        // Page scripts reach the bridge under the name "stub", and the bridge also keeps the
        // WebView so it can call back into the page.
        webView.addJavascriptInterface(javaScriptInterface, "stub");
        javaScriptInterface.setWebView(webView);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_jpush_setting);

        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.fitsSystemWindows(false);
        statusBar.statusBarColor(R.color.white);
        statusBar.statusBarDarkFont(true);
        statusBar.statusBarAlpha(1.0F);
        statusBar.keyboardEnable(true);
        statusBar.init();

        // The check keeps the activity from being registered twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // initWebView must come before loadUrlFromIntent, and initProgressBar before either, so
        // the first progress callback finds the helper ready.
        this.initProgressBar();
        this.initWebView();
        this.loadUrlFromIntent();
        this.bindBackButton();
    }

    @Override
    public void onDestroy() {
        if (findViewById(R.id.webview) != null) {
            ((WebView) findViewById(R.id.webview)).loadUrl("javascript:onDestroyInWeb()");
            super.onDestroy();
            // Loading about:blank clears the page before destroy() releases the WebView.
            if (findViewById(R.id.webview) != null) {
                ((WebView) findViewById(R.id.webview)).loadUrl("about:blank");
                ((WebView) findViewById(R.id.webview)).destroy();
            }

            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onReceiveMsg(@Nullable EventMessage message) {
        // A null message, or one with no type, matches no branch and is ignored; types 4101 and
        // 4102 both close the screen, and 4100 makes the loaded page run its onRefresh script.
        Integer type = message == null ? null : message.getType();
        if (type != null && type == 4101) {
            this.finish();
        } else if (type != null && type == 4102) {
            this.finish();
        } else if (type != null && type == 4100 && findViewById(R.id.webview) != null) {
            ((WebView) findViewById(R.id.webview)).loadUrl("javascript:onRefresh()");
        }

    }

    @Nullable
    public final ProgressAnimator getProgressHelper() {
        return this.progressHelper;
    }

    @Override
    @Nullable
    public Presenter<?> createLifecycleObserver() {
        return null;
    }

    /**
     * Click handler for the title-bar back icon, using the same rule as onBackPressed so both back
     * paths behave alike.
     */
    public static final void goBackOrFinish(JPushSettingActivity activity, View view) {
        if (activity.findViewById(R.id.webview) != null && ((WebView) activity.findViewById(R.id.webview)).canGoBack())
            ((WebView) activity.findViewById(R.id.webview)).goBack();
        else
            activity.finish();
    }

    /**
     * Inner rather than static so it can read and reset the activity's progress field and reach
     * its progressHelper.
     */
    public final class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(@Nullable WebView view, int newProgress) {
            // Resets the base to 10 if it has reached 100, so the formula below keeps a positive
            // remaining range.
            if (JPushSettingActivity.this.progress >= 100)
                JPushSettingActivity.this.progress = 10;

            // Any report of 100 or more pins the bar at exactly 100.
            if (newProgress >= 100) {
                ProgressAnimator progressHelper = JPushSettingActivity.this.getProgressHelper();
                if (progressHelper != null) {
                    progressHelper.setProgress(100);
                }
            } else {
                ProgressAnimator progressHelper = JPushSettingActivity.this.getProgressHelper();
                if (progressHelper != null) {
                    // Maps the WebView's 0–99 onto the range from progress to 100 with integer
                    // division: with base 10 and newProgress 50 this gives 10 + 50*90/100 = 55,
                    // while 0 shows 10 and 99 shows 99.
                    progressHelper.setProgress(JPushSettingActivity.this.progress + newProgress * (100 - JPushSettingActivity.this.progress) / 100);
                }
            }

            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * webview 中加载证书错误
     * webview 中加载失败或错误
     **/
    public static final class ErrorWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(@NotNull WebView view, @NotNull String url) {
            // Returning false lets the WebView load every URL itself after it has been logged.
            LogUtil.verbose("url:" + url);
            return false;
        }

        @Override
        final public void onReceivedError(@NotNull WebView view, int errorCode, @NotNull String description, @NotNull String failingUrl) {
            // On a load error the WebView stops loading and clears its content, so no partial or
            // error page stays on screen.
            view.stopLoading();
            view.clearView();
        }

        @Override
        final public void onPageStarted(@Nullable WebView view, @Nullable String url, @Nullable Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        final public void onPageFinished(@NotNull WebView view, @NotNull String url) {
            super.onPageFinished(view, url);
        }

        @Override
        final public void onReceivedSslError(@NotNull final WebView view,
                                             @NotNull SslErrorHandler handler,
                                             @NotNull SslError error) {
            // The toast is posted to the WebView's queue, so it runs on the UI thread.
            view.post(
                    new Runnable() {
                        @Override
                        public final void run() {
                            ToastUtil.showDebounced(view.getContext(), view.getContext().getString(R.string.certification_error));

                        }
                    }
            );

        }

    }

}
