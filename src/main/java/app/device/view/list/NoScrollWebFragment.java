/*
 * Shows an analysis web page in a lazily loaded fragment, with a progress bar and a JavaScript
 * bridge. onViewCreated wraps the progress view and sets up the WebView. Each time the fragment is
 * reported visible, loadAnalysisPage creates the presenter on first need and loads the page with a
 * language flag and a timestamp. EventBus messages, received on the main thread between onCreate
 * and onDestroy, reload the page, retry auto-login a limited number of times, or open a PDF share
 * screen. onComplete passes the current access token to the page's script.
 */
package app.device.view.list;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import com.brilanex.ioee.sms.notificationcenter.R.id;
import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.SchindleApplication;
import com.brilanex.ioee.sms.notificationcenter.bean.EventMessage;
import com.brilanex.ioee.sms.notificationcenter.ui.web.JavaScriptInterface;
import com.brilanex.ioee.sms.notificationcenter.ui.web.MiniWebPresenter;
import com.brilanex.ioee.sms.notificationcenter.util.webview.WebViewUtil;

import app.navigation.ActivityNavigator;
import app.ui.BaseLazyFragment;
import app.callback.completion.CompletionCallback;
import app.config.AppConfig;
import app.progress.ProgressAnimator;
import app.settings.AppSettings;
import app.util.AppUtil;
import app.util.LocaleHelper;
import app.util.LogUtil;
import app.util.ToastUtil;
import app.util.UserSession;


import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Passes itself to MiniWebPresenter as its view, and as a CompletionCallback its onComplete pushes
 * the token into the loaded page.
 */
public final class NoScrollWebFragment extends BaseLazyFragment implements CompletionCallback {

    /**
     * Number of auto-login attempts; requests are only sent while it stays below 3.
     */
    public int reloadCount = 0;

    /**
     * Base offset for the progress bar; the bar shows this offset plus the page's progress scaled
     * into the range left above it.
     */
    public int progress;
    /**
     * Created lazily in loadAnalysisPage, and only once an activity is attached, so until then it
     * stays null and autoLogin calls are skipped.
     */
    @Nullable
    public MiniWebPresenter presenter;

    @Override
    public void setUserVisible() {
        super.setUserVisible();
        LogUtil.verbose("webNoScrollFragment onvisible");
        // Reloads the page on every visibility change reported here, so each load gets a fresh
        // timestamp and language flag.
        loadAnalysisPage();
    }

    @Nullable
    public ProgressAnimator progressView;

    @Nullable
    public final ProgressAnimator getProgressView() {
        return progressView;
    }

    public final void loadAnalysisPage() {

        // Once set, the presenter is kept, so later loads reuse it instead of creating and
        // attaching a new one.
        if (presenter == null && (getActivity() != null)) {
            presenter = new MiniWebPresenter(getActivity());
            presenter.takeView(this);
        }

        // Without the inflated view or its web_view child nothing is loaded, though the presenter
        // may already have been created above.
        if (getView() != null && getView().findViewById(id.web_view) != null) {

            final StringBuilder url = new StringBuilder("https://portal.example/app/analysis.html");

            url.append("?");
            // A Chinese locale sends isEnglist=0 and any other locale sends 1, giving for example
            // analysis.html?isEnglist=1&t=1700000000000.
            if (LocaleHelper.Companion.isChineseLocale(SchindleApplication.getAppContext())) {
                url.append("isEnglist=");
                url.append("0");
            } else {
                url.append("isEnglist=");
                url.append("1");
            }
            // The current time in milliseconds makes each requested URL different from the
            // previous ones.
            url.append("&t=" + System.currentTimeMillis());
            LogUtil.verbose("load url:" + url);
            ((WebView) getView().findViewById(id.web_view)).loadUrl(url.toString());
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_statistic_no_scroll;
    }

    @Override
    public void loadData() {

    }

    public final void initWebView() {
        // Returns early until the view exists, so this must run after inflation, as onViewCreated
        // does.
        if (getView() == null || getView().findViewById(id.web_view) == null) {
            return;
        }

        WebView webView = getView().findViewById(id.web_view);
        WebViewUtil.initWebView(getContext(), webView);
        // Set after WebViewUtil.initWebView, so this cache mode replaces any mode that helper
        // chose.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new WebClient());
        JavaScriptInterface jsi = new JavaScriptInterface(getContext());
        // Page scripts reach the bridge under the name "stub"; the bridge is handed the WebView
        // afterwards so it can call back into the page.
        webView.addJavascriptInterface(jsi, "stub");
        jsi.setWebView(webView);
    }

    @Override
    public void initViews(@Nullable View view) {

    }

    public final class ChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(@NotNull WebView webView, @NotNull ValueCallback<Uri[]> filePathCallback, final @NotNull FileChooserParams fileChooserParams) {
            return true;
        }

        @Override
        @Nullable
        public View getVideoLoadingProgressView() {
            return super.getVideoLoadingProgressView();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(@NotNull String origin, @NotNull GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onHideCustomView() {
        }

        @Override
        public boolean onJsAlert(@NotNull WebView view, @NotNull String url, @NotNull String message, @NotNull JsResult result) {
            // The alert is not shown, but answered, so the page's script goes on.
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(@NotNull WebView view, int newProgress) {

            // An offset of 100 or more is reset to 10 before the bar is updated.
            if (progress >= 100) {
                progress = 10;
            }
            // At 100 the bar is set to full directly, skipping the scaling below.
            if (newProgress >= 100) {
                final ProgressAnimator progressAnimator = getProgressView();
                if (progressAnimator != null) {
                    progressAnimator.setProgress(100);
                }
            } else {
                final ProgressAnimator progressAnimator2 = getProgressView();
                if (progressAnimator2 != null) {
                    // Example: offset 10 and page progress 50 give 10 + 50 * 90 / 100 = 55;
                    // integer division drops fractions, and with offset 0 the bar simply follows
                    // the page.
                    progressAnimator2.setProgress((progress + (newProgress * (100 - progress) / 100)));
                }
            }

            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(@NotNull WebView view, @NotNull String title) {
            // The page's own title is ignored and the fixed string is passed on instead.
            super.onReceivedTitle(view, "\u6e29\u99a8\u63d0\u793a");
        }

        @Override
        public void onShowCustomView(@NotNull View view, @NotNull CustomViewCallback callback) {
        }

    }

    /**
     * Static, so it holds no reference to the fragment and works only through the WebView it is
     * given.
     */
    public static final class WebClient extends WebViewClient {
        @Override
        public void onPageFinished(@NotNull WebView view, @NotNull String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(@Nullable WebView view, @Nullable String url, @Nullable Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(@NotNull WebView view, int errorCode, @NotNull String description, @NotNull String failingUrl) {
            // On a load error the load is stopped and the view cleared, so partial content isn't
            // left on screen.
            view.stopLoading();
            view.clearView();
        }

        @Override
        public void onReceivedSslError(@NotNull WebView view, @NotNull SslErrorHandler handler, @NotNull SslError error) {
            // A certificate error is reported only through a debounced toast with the
            // certification_error text.
            ToastUtil.showDebounced(view.getContext(), (view.getContext().getString(R.string.certification_error)));
        }

        @Override
        public boolean shouldOverrideUrlLoading(@NotNull WebView view, @NotNull String url) {
            LogUtil.verbose("url:" + url);
            // Returning false lets the WebView load every link itself; the URL is only logged.
            return false;
        }


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a repeated onCreate from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onReceiveMsg(@Nullable final EventMessage event) {
        // A null event or null type matches none of the branches below, so nothing happens.
        Integer type = event == null ? null : event.getType();
        if (type != null && type == 4100) {
            // Type 4100 reloads the analysis page.
            loadAnalysisPage();
        } else if (type != null && type == 4103) {
            final long lastLoginTime = AppSettings.getLoginTime();
            boolean fifteenFreeLogin = AppSettings.isFifteenFreeLogin();
            final long timeSinceLastLogin = System.currentTimeMillis() - lastLoginTime;
            // Both sides are in milliseconds; for example a login 5000 ms ago is within expiry
            // when tokenExpireTime is at least 5000.
            boolean withinExpiry = timeSinceLastLogin <= AppConfig.tokenExpireTime;
            if (fifteenFreeLogin && withinExpiry) {
                // The counter rises before the check and nothing here resets it, so only the first
                // two 4103 events that pass the check reach autoLogin; a null presenter skips the
                // call but still uses up an attempt.
                reloadCount++;
                if (reloadCount < 3) {
                    if (presenter != null) presenter.autoLogin();
                }
            } else {
                // Saved login can no longer be reused
                EventBus.getDefault().post(new EventMessage(4102));
            }

        } else if (type != null && type == 4353) {
            String message = event.getMessage();
            // The message becomes the PDF share argument; the Kotlin check throws if it is null.
            Intrinsics.checkNotNullExpressionValue(message, "event.message");
            // requireContext throws if the fragment is no longer attached.
            ActivityNavigator.Companion.startPdfShare(requireContext(), message, "","",0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // The animator gets the progress view and the screen width; without that view progressView
        // stays null and progress updates are skipped.
        if (getView() != null && getView().findViewById(id.view_progress) != null) {
            progressView = new ProgressAnimator(getView().findViewById(id.view_progress), AppUtil.getScreenWidth(getContext()));
        }
        initWebView();
    }

    @Override
    public void onComplete() {
        LogUtil.verbose("set token");
        // Like loadAnalysisPage, this does nothing until the web_view is inflated, and the token
        // is inserted into the script as a single-quoted string argument.
        if (getView() != null && getView().findViewById(id.web_view) != null) {
            // Hands the access token to the page's setToken function
            String url = ("javascript:setToken('" + UserSession.getAccessToken()) + "')";
            ((WebView)getView().findViewById(id.web_view)).loadUrl(url);
        }
    }
}
