/*
 * Gives every screen a shared base. In onCreate it sets up the window, the status bar and a
 * progress HUD, attaches an optional presenter as a lifecycle observer, and it keeps at most one
 * ButtonDialog. The presenter callbacks showInfo and showError both end in dismissHudOnUiThread,
 * and showError also shows a debounced toast. Coroutines launched on the activity run in a
 * MainScope, which onDestroy cancels before it tears down the HUD and the dialog. Back presses and
 * the toolbar home item both go through finishActivity, so one override changes both exits.
 */
package com.brilanex.ioee.sms.notificationcenter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.kaopiz.kprogresshud.KProgressHUD
import app.ui.Logger
import app.ui.Presenter
import com.brilanex.ioee.sms.notificationcenter.ui.splash.SplashActivity
import app.util.LogUtil
import app.util.ToastUtil
import app.dialog.ButtonDialog
import com.gyf.immersionbar.ImmersionBar
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseActivity : AppCompatActivity(), CoroutineScope, Logger {
    private var progressHud: KProgressHUD? = null
    /**
     * Subclasses can read this dialog, but only showCustomDialog replaces it.
     */
    var dialog: ButtonDialog? = null
        private set

    /**
     * This scope backs coroutineContext, so anything launched through the activity runs here and
     * stops when onDestroy calls cancel().
     */
    private val coroutineScope = MainScope()

    private val fileLogger = Logger.DEFAULT.create()

    open fun showDialog(
        con: Context?, title: String?,
        content: String?, btnRight: String?, rightClickListener: ButtonDialog.RightClickListener?
    ) {
        // An empty left label and a null left listener leave only the right button with behaviour
        // of its own.
        showCustomDialog(con, title, content, "", btnRight, null, rightClickListener)
    }

    open fun showCustomDialog(
        con: Context?, title: String?,
        content: String?, btnLeft: String?, btnRight: String?,
        leftClickListener: ButtonDialog.LeftClickListener?,
        rightClickListener: ButtonDialog.RightClickListener?
    ) {

        // Any earlier dialog goes through dismissDialog before a new one is built.
        if (dialog != null) {
            dismissDialog()
        }
        // con must not be null, because the !! throws here.
        dialog = ButtonDialog(con!!, title, content, btnLeft, btnRight)

        // The dialog is made non-cancelable before it is shown, so its buttons are the intended
        // way to close it.
        dialog!!.setCancelable(false)
        dialog!!.setLeftListener(leftClickListener)
        dialog!!.setRightListener(rightClickListener)
        dialog!!.show()

        // If the first show did not take effect, one more attempt is made, and any exception from
        // it is only printed.
        if (!dialog!!.isShowing) {
            try {
                dialog!!.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    open fun showTipDialog(
        con: Context?, content: String?
    ) {
        // Uses a fixed title and right-button label and passes no listeners.
        showCustomDialog(
            con, "温馨提示", content, "", "确定", null,
            null
        )
    }

    open fun dismissDialog() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
                dialog = null
            }
        }
    }

    open fun finishActivity() {
        finish()
    }

    override fun onBackPressed() {
        finishActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupWindow()

        // A null presenter means nothing is attached to the lifecycle.
        this.createLifecycleObserver()?.also {
            lifecycle.addObserver(it)
        }

        // SplashActivity is left alone, while every other screen gets an opaque white status bar
        // with dark icons, and its content is kept clear of the bar.
        if (this !is SplashActivity) {
            ImmersionBar.with(this).apply {
                fitsSystemWindows(true)
                statusBarColor(R.color.white)
                statusBarDarkFont(true)
                statusBarAlpha(1f)
                init()
            }
        }
        // The HUD is built once here, and showHud rebuilds it only if it is null.
        progressHud = KProgressHUD.create(this).apply {
            setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            o(Color.argb(175, 0, 0, 0))
            l(true)
            k(1)
            m(0.1f)
        }
    }

    override fun onDestroy() {
        LogUtil.verbose("BaseActivity onDestroy")
        // Cancelling through coroutineContext stops any coroutines still running in the MainScope
        // for this screen.
        cancel()
        dismissHudOnUiThread()
        dialog?.dismiss()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow finishes the activity, and the item is still passed on to the superclass.
        if (item.itemId == android.R.id.home) {
            finishActivity()
        }
        return super.onOptionsItemSelected(item)
    }

    abstract fun createLifecycleObserver(): Presenter<*>?

    open fun setupWindow() {
        // Both the platform request and the support request are made, and they must come before
        // any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    fun clearTitle() {
        title = ""
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Each setContentView variant clears the title after the content is in place.
        clearTitle()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        clearTitle()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        super.setContentView(view, params)
        clearTitle()
    }

    fun dismissHudOnUiThread() {
        // The work is posted to the UI thread so callers on any thread can use it, and it does
        // nothing if there is no HUD.
        runOnUiThread {
            if (progressHud != null) {
                progressHud?.j()
            }
        }
    }


    /** A presenter's request has finished. */
    open fun showInfo(info: String) {
        dismissHudOnUiThread()
    }

    /** A presenter's request failed with the server's or the network's message. */
    open fun showError(msg: String) {
        dismissHudOnUiThread()
        // An empty message only hides the HUD and shows no toast.
        if (msg.isNotEmpty()) {
            ToastUtil.showDebounced(this, msg)
        }
    }

    fun showHud() {
        if (progressHud == null) {
            progressHud = KProgressHUD.create(this).apply {
                setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                o(Color.argb(175, 0, 0, 0))
                l(true)
                k(1)
                m(0.1f)
            }
        }
        progressHud?.p()
    }

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext


    /**
     * Delegates to a logger that comes from Logger.DEFAULT.create() and is kept for the activity's
     * lifetime.
     */
    override fun log2File(log: String) {
        fileLogger.log2File(log)
    }

    companion object {
        // resolves to the companion's own class name
        private val className = this::class.java.simpleName
        val tag get() = className
    }
}
