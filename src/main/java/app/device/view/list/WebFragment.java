/*
 * Fragment that hosts a WebView, loads a URL passed in its arguments and drives a progress bar
 * from page-load progress. Factory.newInstance stores the URL under "webUrl". onViewCreated then
 * builds the progress animator, configures the WebView and calls initData, which reads the URL and
 * loads it. reloadWebView loads the stored webUrl again, so it depends on initData having run
 * first.
 */
package app.device.view.list;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.bean.EventMessage;
import com.brilanex.ioee.sms.notificationcenter.ui.web.JavaScriptInterface;
import com.brilanex.ioee.sms.notificationcenter.ui.web.MiniWebActivity;
import com.brilanex.ioee.sms.notificationcenter.util.webview.WebViewUtil;

import app.progress.ProgressAnimator;
import app.util.AppUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WebFragment extends Fragment {
    /**
     * Static factory instance; callers create fragments with
     * WebFragment.Companion.newInstance(url).
     */
    @NotNull
    public static final Factory Companion = new Factory();
    /**
     * Offset at which bar updates begin; values of 100 or more are pulled back to 10 on the next
     * progress event.
     */
    public int progress;
    @Nullable
    public ProgressAnimator progressView;
    @NotNull
    public String webUrl = "";

    public final class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(@NotNull WebView view, int newProgress) {
            if (progress >= 100) {
                progress = 10;
            }
            // At 100 the bar is filled directly. Below that, progress 0 with newProgress 50 gives
            // 0 + 50*100/100 = 50, and progress 10 gives 10 + 50*90/100 = 55, using integer
            // division.
            if (newProgress >= 100) {
                if (progressView != null) {
                    progressView.setProgress(100);
                }
            } else {
                if (progressView != null) {
                    // Spread the page's progress over the part of the bar not yet shown.
                    progressView.setProgress(progress + newProgress * (100 - progress) / 100);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    public static final class Factory {
        public Factory() {
        }

        @NotNull
        public final WebFragment newInstance(@NotNull String webUrl) {
            Bundle data = new Bundle();
            WebFragment fragment = new WebFragment();
            data.putString("webUrl", webUrl);
            fragment.setArguments(data);
            return fragment;
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // If the layout has no view_progress, progressView stays null and every progress update is
        // skipped.
        View progressBar = getView() == null ? null : getView().findViewById(R.id.view_progress);
        if (progressBar != null) {
            progressView = new ProgressAnimator(progressBar, AppUtil.getScreenWidth(getContext()));
        }
        setupWebView();
        initData();
    }

    public final void setupWebView() {
        WebView webView = getView() == null ? null : getView().findViewById(R.id.web_view);
        if (webView == null) {
            return;
        }
        WebViewUtil.initWebView(getContext(), webView);
        // LOAD_NO_CACHE makes each load and reload fetch the page again instead of using cached
        // copies.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setWebViewClient(new MiniWebActivity.ViewClient());
        JavaScriptInterface jsi = new JavaScriptInterface(getContext());
        // Page scripts reach the interface under the name "stub"; it gets the WebView after
        // registration.
        webView.addJavascriptInterface(jsi, "stub");
        jsi.setWebView(webView);
    }

    public final void reloadWebView() {
        Log.i("WebFragment", "reLoadWebView---webUrl:" + this.webUrl);
        WebView webView = getView() == null ? null : getView().findViewById(R.id.web_view);
        if (webView != null) {
            webView.loadUrl(this.webUrl);
        }
    }

    public final void initData() {
        Bundle bundle = getArguments();
        // Missing arguments or a missing key fall back to an empty string, which is still passed
        // to loadUrl.
        String str = bundle == null ? null : bundle.getString("webUrl");
        if (str == null) {
            str = "";
        }
        this.webUrl = str;
        Log.i("WebFragment", "initData---webUrl:" + str);
        WebView webView = getView() == null ? null : getView().findViewById(R.id.web_view);
        if (webView != null) {
            webView.loadUrl(this.webUrl);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onReceiveMsg(@Nullable EventMessage message) {
        if (message != null) {
            message.getType();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the container argument is not used for layout parameters.
        return View.inflate(getActivity(), R.layout.fragment_web_report, null);
    }
}
