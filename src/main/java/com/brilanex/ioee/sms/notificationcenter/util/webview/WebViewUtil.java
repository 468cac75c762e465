/*
 * Applies one set of WebView settings before a page loads.
 */
package com.brilanex.ioee.sms.notificationcenter.util.webview;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Settings every portal page needs: JavaScript (the "stub" bridge), DOM storage and pages that fit
 * the screen.
 */
public class WebViewUtil {
    public static void initWebView(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode lays the page out at its own width and zooms
        // it to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Appends the package name to the default User-Agent, so every request from the page
        // carries it.
        settings.setUserAgentString(settings.getUserAgentString() + " " + context.getPackageName());
    }
}
