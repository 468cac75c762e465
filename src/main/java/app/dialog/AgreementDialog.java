/*
 * Shows a non-cancelable agreement dialog whose body is a WebView that loads the privacy-policy
 * URL from a VersionResultBean. Its agree and disagree buttons only forward the click to an
 * AgreementListener. The constructor stores the bean before building the views. The dialog neither
 * shows nor closes itself: the caller calls show(), registers a listener through setListener, and
 * decides in onAgree or onDisagree whether to dismiss the dialog passed in.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.model.result.VersionResultBean;
import com.brilanex.ioee.sms.notificationcenter.util.webview.WebViewUtil;

/**
 * 介绍：用户协议弹框
 */
public class AgreementDialog extends Dialog {

    public WebView webView;
    //不同意
    public TextView disagreeButton;
    //同意
    public TextView agreeButton;
    public VersionResultBean versionInfo;
    public AgreementListener listener;

    public AgreementDialog(Context context, VersionResultBean data) {
        super(context);
        // versionInfo must be assigned before initContent, because initViews reads it to choose
        // the URL and to attach the click handlers.
        versionInfo = data;
        initContent();
    }

    public final void initContent() {
        setContentView(R.layout.dialog_agreement);
        initViews();
        Context context = getContext();
        // getIdentifier looks up the platform title divider by name; when that view exists it is
        // made transparent so no divider line shows.
        View titleDivider = findViewById(context.getResources().getIdentifier("android:id/titleDivider", null, null));
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(Color.TRANSPARENT);
        }
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Window takes ten-twelfths of the screen width and three quarters of its height; a 1080
        // by 1920 screen gives 900 by 1440 pixels.
        getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels * 10 / 12, context.getResources().getDisplayMetrics().heightPixels * 3 / 4);
        // The back key and outside touches no longer close the dialog, so closing is left to the
        // listener or the caller.
        setCancelable(false);
    }

    public final void initViews() {
        webView = findViewById(R.id.web_view);
        disagreeButton = findViewById(R.id.tv_do_not_agree);
        agreeButton = findViewById(R.id.tv_agree);

        // With a null bean neither the page nor any click handler is set up, and both buttons do
        // nothing.
        if (versionInfo != null) {
            if (!TextUtils.isEmpty(versionInfo.getPrivacyPolicyUrl())) {
                WebViewUtil.initWebView(getContext(), webView);

                // 默认缓存模式
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                // 默认布局算法
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                //文字缩放
                webView.getSettings().setTextZoom(300);
                //是否支持缩放
                webView.getSettings().setSupportZoom(true);
                //是否使用内置缩放机制
                webView.getSettings().setBuiltInZoomControls(true);
                //是否显示缩放控件
                webView.getSettings().setDisplayZoomControls(false);
                // Setting a WebViewClient keeps page and link loads inside this view instead of
                // handing them to another app.
                webView.setWebViewClient(new WebViewClient() {

                });
                webView.loadUrl(versionInfo.getPrivacyPolicyUrl());
            }

            // listener is read at click time, so setListener may be called after construction;
            // with no listener the tap is ignored.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAgree(AgreementDialog.this);
                    }
                }
            };

            agreeButton.setOnClickListener(onClickListener);
            disagreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onDisagree(AgreementDialog.this);
                    }
                }
            });
        }

    }

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    public interface AgreementListener {
        void onDisagree(Dialog dialog);

        void onAgree(Dialog dialog);
    }

}
