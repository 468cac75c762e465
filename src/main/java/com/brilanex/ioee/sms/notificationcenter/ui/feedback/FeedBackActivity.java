/*
 * Hosts a web page in a WebView with a title bar, a top progress bar, a back button and a
 * JavaScript bridge. onCreate styles the system bars and registers for EventBus. It then sets the
 * title and progress, configures the WebView, loads the address from the launching Intent and
 * binds the back button, in that order, so the clients are in place before the first load. Back
 * navigation walks the page history before closing. EventBus messages can close the screen or ask
 * the page to refresh. onDestroy notifies the page, blanks and destroys the WebView, and
 * unregisters.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.feedback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilanex.ioee.sms.notificationcenter.BaseActivity;
import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.bean.EventMessage;
import com.brilanex.ioee.sms.notificationcenter.ui.web.JavaScriptInterface;
import com.brilanex.ioee.sms.notificationcenter.util.webview.WebViewUtil;

import app.progress.ProgressAnimator;
import app.ui.Presenter;
import app.util.AppUtil;
import app.util.LogUtil;
import app.util.ToastUtil;

import com.gyf.immersionbar.ImmersionBar;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FeedBackActivity extends BaseActivity {
    /**
     * Start value of the progress bar in percent; page progress is scaled into the range above it.
     */
    public int progress;
    @Nullable
    public ProgressAnimator progressHelper;
    @NotNull
    public String url = "";

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_feedback);
        ImmersionBar systemBars = ImmersionBar.with(this);
        systemBars.fitsSystemWindows(true);
        systemBars.statusBarColor(R.color.white);
        systemBars.statusBarDarkFont(true);
        systemBars.statusBarAlpha(1.0f);
        systemBars.keyboardEnable(true);
        systemBars.init();
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initTitleAndProgress();
        initWebView();
        loadUrlFromIntent();
        bindBackButton();
    }

    public final void hideTitleBar() {
        findViewById(R.id.view_title).setVisibility(View.GONE);
    }

    public final void initTitleAndProgress() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.feedback));
        TextView textView = (TextView) findViewById(R.id.view_progress);
        if (textView != null) {
            this.progressHelper = new ProgressAnimator(textView, AppUtil.getScreenWidth(this));
        }
        // Starting at 10 makes some progress visible before the page reports any.
        this.progress = 10;
        ProgressAnimator progressAnimator = this.progressHelper;
        if (progressAnimator != null) {
            progressAnimator.setProgress(this.progress);
        }
    }

    public final void initWebView() {
        WebView webView = findViewById(R.id.webview);
        WebViewUtil.initWebView(this, webView);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebChromeClient(new ProgressWebChromeClient());
        webView.setWebViewClient(new SslWebViewClient());
        JavaScriptInterface javaScriptInterface = new JavaScriptInterface(this);
        // Page scripts reach this bridge under the name stub.
        webView.addJavascriptInterface(javaScriptInterface, "stub");
        javaScriptInterface.setWebView(webView);
    }

    public final void loadUrlFromIntent() {
        String str;
        String stringExtra;
        Intent intent = getIntent();
        // A missing Intent and a missing WEBURL extra both fall back to the empty string, which is
        // still stored in url and loaded.
        if (intent == null || (stringExtra = intent.getStringExtra("WEBURL")) == null) {
            str = "";
        } else {
            str = stringExtra;
        }
        this.url = str;
        ((WebView) findViewById(R.id.webview)).loadUrl(this.url);
    }

    public final void bindBackButton() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                FeedBackActivity.onBackClick(FeedBackActivity.this, view);
            }
        });
    }

    public static final void onBackClick(FeedBackActivity feedBackActivity, View view) {
        // Steps back through the page history while there is any; only with no history, or no
        // WebView, does the button close the screen. onBackPressed applies the same rule to the
        // system back key.
        if (((WebView) feedBackActivity.findViewById(R.id.webview)) == null || !((WebView) feedBackActivity.findViewById(R.id.webview)).canGoBack()) {
            feedBackActivity.finish();
        } else {
            ((WebView) feedBackActivity.findViewById(R.id.webview)).goBack();
        }
    }

    @Override
    public void onBackPressed() {
        if (((WebView) findViewById(R.id.webview)) == null || !((WebView) findViewById(R.id.webview)).canGoBack()) {
            finish();
        } else {
            ((WebView) findViewById(R.id.webview)).goBack();
        }
    }

    @Override
    @Nullable
    public Presenter<?> createLifecycleObserver() {
        return null;
    }

    @Override
    public void onDestroy() {
        // The page is told to run onDestroyInWeb first, before the WebView is switched to
        // about:blank and destroyed.
        if (((WebView) findViewById(R.id.webview)) != null) {
            ((WebView) findViewById(R.id.webview)).loadUrl("javascript:onDestroyInWeb()");
            super.onDestroy();
            if (((WebView) findViewById(R.id.webview)) != null) {
                ((WebView) findViewById(R.id.webview)).loadUrl("about:blank");
                ((WebView) findViewById(R.id.webview)).destroy();
            }
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onReceiveMsg(@Nullable EventMessage eventMessage) {
        Integer num;
        if (eventMessage == null) {
            num = null;
        } else {
            num = eventMessage.getType();
        }
        // Types 4101 and 4102 both close the screen, and 4100 asks the page to run onRefresh. A
        // null message or any other type is ignored.
        if (num != null && num.intValue() == 4101) {
            finish();
        } else if (num != null && num.intValue() == 4102) {
            finish();
        } else if (num != null && num.intValue() == 4100) {
            if (((WebView) findViewById(R.id.webview)) != null) {
                ((WebView) findViewById(R.id.webview)).loadUrl("javascript:onRefresh()");
            }
        }
    }

    public final class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(@Nullable WebView webView, int newProgress) {
            // If the start value has reached 100, it is put back to 10 so the scaled range below
            // stays non-empty.
            if (FeedBackActivity.this.progress >= 100) {
                FeedBackActivity.this.progress = 10;
            }
            // A finished load pins the bar at 100. Otherwise, with start 10 and newProgress 50,
            // the bar shows 10 + (int)(0.5 × 90) = 55.
            if (newProgress >= 100) {
                ProgressAnimator helper = FeedBackActivity.this.progressHelper;
                if (helper != null) {
                    helper.setProgress(100);
                }
            } else if (FeedBackActivity.this.progressHelper != null) {
                // Scales the page progress into the range left above the start value
                FeedBackActivity.this.progressHelper.setProgress(FeedBackActivity.this.progress + ((int) ((newProgress / 100f) * (100 - FeedBackActivity.this.progress))));
            }
            super.onProgressChanged(webView, newProgress);
        }
    }

    public static final class SslWebViewClient extends WebViewClient {
        public static final void showCertificationError(WebView webView) {
            ToastUtil.showDebounced(webView.getContext(), webView.getContext().getString(R.string.certification_error));
        }

        @Override
        public boolean shouldOverrideUrlLoading(@NotNull WebView webView, @NotNull String url) {
            // Returning false lets the WebView load every link itself; the address is only logged.
            LogUtil.info("url:" + url);
            return false;
        }

        @Override
        public void onPageFinished(@NotNull WebView webView, @NotNull String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public void onPageStarted(@Nullable WebView webView, @Nullable String url, @Nullable Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onReceivedError(@NotNull WebView webView, int errorCode, @NotNull String description, @NotNull String failingUrl) {
            // On a load error the page is stopped and the view cleared, so partial content is not
            // left on screen.
            webView.stopLoading();
            webView.clearView();
        }

        @Override
        public void onReceivedSslError(@NotNull WebView webView, @NotNull SslErrorHandler sslErrorHandler, @NotNull SslError sslError) {
            // The toast is posted so it runs on the WebView's UI thread.
            webView.post(() -> showCertificationError(webView));
        }
    }
}
