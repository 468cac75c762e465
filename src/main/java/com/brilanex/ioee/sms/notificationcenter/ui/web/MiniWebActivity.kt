/*
 * Opens the page named in the intent extras in a configured WebView and drives the top progress
 * bar from the page's load progress. The stub bridge is registered before the first load. Back
 * presses walk the web history before the activity closes. While the activity lives it listens on
 * EventBus, where event 4116 makes the presenter mark everything read. When the presenter's
 * autoLogin completes, the new access token is pushed into the page through setToken. The
 * remaining public methods carry out actions for the page: dialing, opening a job report and
 * changing the title bar.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.web

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import app.callback.completion.CompletionCallback
import app.navigation.ActivityNavigator
import app.progress.ProgressAnimator
import app.ui.Presenter
import app.util.AppUtil
import app.util.PhoneCaller
import app.util.UserSession
import com.brilanex.ioee.sms.notificationcenter.BaseActivity
import com.brilanex.ioee.sms.notificationcenter.R
import com.brilanex.ioee.sms.notificationcenter.bean.EventMessage
import com.brilanex.ioee.sms.notificationcenter.bean.TitleModel
import com.brilanex.ioee.sms.notificationcenter.model.result.RecordModel
import com.brilanex.ioee.sms.notificationcenter.util.webview.WebViewUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hosts one portal page: a title bar whose back button walks the page's history, a progress bar,
 * and the "stub" JavaScript bridge. A page opened for a piece of equipment gets its number as
 * deviceId.
 */
class MiniWebActivity : BaseActivity(), CompletionCallback {

    /**
     * Built with this activity and returned by createLifecycleObserver, so the same instance is
     * the lifecycle observer and also gets takeView in onCreate.
     */
    private val presenter = MiniWebPresenter(this)
    private lateinit var webView: WebView
    /**
     * Created in onCreate, before the chrome client that feeds it progress is installed.
     */
    private var progressAnimator: ProgressAnimator? = null

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_URL = "url"
        private const val EXTRA_DARK_NAV = "darkNav"
        private const val EXTRA_RECORD = "record"

        /**
         * The callers name the kind of page in type ('0' a portal page, '1' the eSign site, '2'
         * password reset); every kind is shown the same way.
         */
        fun newIntent(
            context: Context, title: String?, url: String?, darkNav: Boolean = false,
            @Suppress("UNUSED_PARAMETER") type: Char = '0'
        ): Intent = Intent(context, MiniWebActivity::class.java)
            .putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_URL, url)
            .putExtra(EXTRA_DARK_NAV, darkNav)

        /**
         * RecordModel must be Serializable, because pageUrl reads it back with
         * getSerializableExtra.
         */
        fun newIntent(context: Context, title: String?, url: String?, record: RecordModel): Intent =
            newIntent(context, title, url).putExtra(EXTRA_RECORD, record)
    }

    /** Keeps links inside the page's own WebView. */
    open class ViewClient : WebViewClient() {
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Loading the url in the same view and returning true keeps every followed link inside
            // this activity instead of an outside browser.
            view.loadUrl(url)
            return true
        }
    }

    override fun createLifecycleObserver(): Presenter<*>? = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mini_web)
        // The view is bound before the page loads and before this activity registers for EventBus
        // events.
        presenter.takeView(this)
        val title = findViewById<TextView>(R.id.tv_title)
        title.text = intent.getStringExtra(EXTRA_TITLE)
        if (intent.getBooleanExtra(EXTRA_DARK_NAV, false)) {
            // Dark bar: a dark grey background with white title text.
            findViewById<View>(R.id.view_title).setBackgroundColor(Color.parseColor("#FF333333"))
            title.setTextColor(Color.WHITE)
        }
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        progressAnimator = ProgressAnimator(findViewById(R.id.view_progress), AppUtil.getScreenWidth(this))
        webView = findViewById(R.id.webview)
        // Settings come first, then the clients and the bridge. The bridge must be added before
        // loadUrl so the first page can already see stub.
        WebViewUtil.initWebView(this, webView)
        webView.webViewClient = ViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressAnimator?.setProgress(newProgress)
                super.onProgressChanged(view, newProgress)
            }
        }
        val bridge = JavaScriptInterface(this)
        bridge.setWebView(webView)
        webView.addJavascriptInterface(bridge, "stub")
        webView.loadUrl(pageUrl())
        EventBus.getDefault().register(this)
    }

    private fun pageUrl(): String {
        val url = intent.getStringExtra(EXTRA_URL) ?: ""
        // Without a record, the url is used unchanged. With one, deviceId is appended; for
        // example, page.html?a=1 with equipment E7 becomes page.html?a=1&deviceId=E7. A missing
        // url extra starts from an empty string.
        val record = intent.getSerializableExtra(EXTRA_RECORD) as RecordModel? ?: return url
        return Uri.parse(url).buildUpon().appendQueryParameter("deviceId", record.equipmentNo).build().toString()
    }

    override fun onBackPressed() {
        // Page history comes first: each press goes back one page, and the activity finishes only
        // when no history remains.
        if (webView.canGoBack()) webView.goBack() else finish()
    }

    override fun onDestroy() {
        // Pairs with the register call at the end of onCreate, so no event reaches an activity
        // that is being torn down.
        EventBus.getDefault().unregister(this)
        webView.destroy()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: EventMessage?) {
        // A null event gives a null type and matches nothing; every type other than 4116 is
        // ignored here.
        when (event?.type) {
            4116 -> presenter.markAllRead()
        }
    }

    /** The stored login was replayed (presenter.autoLogin): the page gets the new token. */
    override fun onComplete() {
        // The token is written between single quotes into a javascript: URL that calls the page's
        // setToken function.
        webView.loadUrl("javascript:setToken('" + UserSession.getAccessToken() + "')")
    }

    fun callPhone(phone: String) {
        PhoneCaller.call(this, phone)
    }

    /** A maintenance job's report, as a PDF. */
    fun openJob(jobNo: String?) {
        // A null jobNo is passed on as an empty string.
        ActivityNavigator.Companion.startPdfShare(this, "", jobNo ?: "", "", 1)
    }

    /** The page shows or hides the title bar; it may offer its url for download. */
    fun updateTitleBar(model: TitleModel) {
        // Only the strings "0" and "false" hide the bar; any other value, null included, shows it.
        findViewById<View>(R.id.view_title).visibility =
            if (model.showTitleBar == "0" || model.showTitleBar == "false") View.GONE else View.VISIBLE
        val right = findViewById<TextView>(R.id.title_bar_right)
        // The download action shows only when the model asks for it and supplies a url. Tapping it
        // hands the url to whichever app handles ACTION_VIEW.
        right.visibility = if (model.isShowDownload && model.url != null) View.VISIBLE else View.GONE
        right.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(model.url))) }
    }

    override fun showInfo(info: String) {
    }
}
