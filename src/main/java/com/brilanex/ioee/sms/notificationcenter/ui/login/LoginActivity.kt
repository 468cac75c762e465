/*
 * Runs a login screen with two modes, password and SMS code, selected by loginType. Every text
 * change in the input fields rechecks the inputs and enables or disables the login button. A login
 * tap needs the privacy box to be checked, then shows a progress overlay and sends a
 * LoginRequestModel to the presenter. The presenter answers through the LoginView callbacks.
 * onLoginComplete then opens a verification dialog or a user-choice dialog, or it saves the
 * session and goes home. onCreate attaches the presenter before initViews, and EventBus
 * registration made in onCreate is undone in onDestroy.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.login

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.jpush.android.api.JPushInterface

import com.google.gson.Gson
import com.brilanex.ioee.sms.notificationcenter.BaseActivity
import com.brilanex.ioee.sms.notificationcenter.R
import com.brilanex.ioee.sms.notificationcenter.SchindleApplication
import com.brilanex.ioee.sms.notificationcenter.bean.EventMessage
import com.brilanex.ioee.sms.notificationcenter.model.request.LoginRequestModel
import com.brilanex.ioee.sms.notificationcenter.model.request.ResendVerifyCodeRequestModel
import com.brilanex.ioee.sms.notificationcenter.model.request.TokenbySerialNoRequestModel
import com.brilanex.ioee.sms.notificationcenter.model.result.LoginResultModel
import com.brilanex.ioee.sms.notificationcenter.model.result.ResendVerifyCodeResultModel
import com.brilanex.ioee.sms.notificationcenter.model.result.VersionResultBean
import com.brilanex.ioee.sms.notificationcenter.ui.home.HomeActivity
import com.brilanex.ioee.sms.notificationcenter.ui.web.MiniWebActivity
import com.brilanex.ioee.sms.notificationcenter.util.sharedpreference.MySharedPreferencesUtil

import app.ui.Presenter
import app.config.AppConfig
import app.ui.login.ILoginPresenter
import app.ui.login.LoginView
import app.util.LogUtil
import app.util.ToastUtil
import app.util.UserSession
import app.settings.AppSettings
import app.dialog.UserChooseDialog
import app.dialog.VerificationCodeDialog

import com.gyf.immersionbar.ImmersionBar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BaseActivity(), LoginView, View.OnClickListener {

    /**
     * Created in initViews, started only by onPhoneCodeSent and cancelled in onDestroy.
     */
    private var codeTimer: CodeCountDownTimer? = null

    /**
     * Built with this view at construction; createLifecycleObserver also hands out this same
     * instance.
     */
    private val presenter: ILoginPresenter = LoginPresenter(this)

    /**
     * Holds whatever the last onLoginResult call received, including null.
     */
    private var loginResult: LoginResultModel? = null
    private var verifyCodeDialog: VerificationCodeDialog? = null
    private var selectUserDialog: UserChooseDialog? = null
    /**
     * Only ever set to true, when the server asks for a verification code; saveLoginInfo stores it
     * under a key for each user.
     */
    private var needVerify: Boolean = false

    /**
     * Holds either "password" or "code". It decides which fields isInputValid checks, which
     * request onClick builds and what saveLoginInfo stores.
     */
    private var loginType = "password"

    companion object {
        /**
         * Gives UserSelectCallback and the verification-dialog listener access to the private
         * presenter.
         */
        @JvmStatic
        fun getPresenter(loginActivity: LoginActivity): ILoginPresenter {
            return loginActivity.presenter
        }
    }

    /**
     * Stays empty until showVersion fills it; while empty, tapping the privacy link runs a version
     * check first.
     */
    private var privacyUrl: String = ""

    private fun openForgetPassword() {
        startActivity(
            MiniWebActivity.newIntent(
                this,
                "忘记密码",
                "https://portal.example/app/resetpsw.html",
                false,
                '2'
            )
        )
    }

    /**
     * The saved fields are restored before the text watchers are attached, so restoring them does
     * not fire the watchers.
     */
    private fun initViews() {
        val imm1 = ImmersionBar.with(this)
        imm1.fitsSystemWindows(false)
        imm1.statusBarColor(R.color.white)
        imm1.statusBarDarkFont(true)
        imm1.statusBarAlpha(1f)
        imm1.init()
        findViewById<TextView>(R.id.tv_login).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_del).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_login_type).setOnClickListener(this)
        findViewById<ImageView>(R.id.phone_iv_del).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_phone_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_forget_pwd_btn).setOnClickListener(this)
        // Runs for 60500 ms and ticks each second; the first tick shows 60500 / 1000 = 60 seconds
        // with integer division.
        codeTimer = CodeCountDownTimer(60500, 1000)
        findViewById<ImageView>(R.id.iv_hind).isSelected = false
        findViewById<ImageView>(R.id.iv_hind).setOnClickListener(this)

        // Any parse exception gives Unit and a null JSON gives null, so the is-check below fails
        // and the fields stay empty.
        val json = AppSettings.getUserInfo()
        val loginRequestModel: Any? = try {
            Gson().fromJson<LoginRequestModel>(json, LoginRequestModelTypeToken().type)
        } catch (e: Exception) {
            Unit
        }
        if (loginRequestModel is LoginRequestModel) {
            if (loginRequestModel.type == "password") {
                findViewById<EditText>(R.id.et_account).setText(loginRequestModel.username)
                findViewById<EditText>(R.id.et_password).setText(loginRequestModel.password)
            } else if (loginRequestModel.type == "code") {
                findViewById<EditText>(R.id.et_phone).setText(loginRequestModel.phoneNo)
            }
            // Computed directly because the watchers are not attached yet and setText above did
            // not update the button.
            findViewById<TextView>(R.id.tv_login).isEnabled = isInputValid()
        }
        findViewById<CheckBox>(R.id.remember_pwd).isChecked = AppSettings.isFifteenFreeLogin()
        //是否自动登录
        findViewById<CheckBox>(R.id.remember_pwd).isChecked = true


        //登录验证输入
        findViewById<EditText>(R.id.et_account).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.tv_login).isEnabled = isInputValid()
            }
        })
        findViewById<EditText>(R.id.et_password).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.tv_login).isEnabled = isInputValid()
            }
        })
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.tv_login).isEnabled = isInputValid()
            }
        })
        findViewById<EditText>(R.id.et_code).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.tv_login).isEnabled = isInputValid()
            }
        })

        //隐私协议。
        findViewById<LinearLayout>(R.id.ll_privacy).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_login_privacy).setOnClickListener(this)
        // A timestamp is stored on each login tap, so the privacy box starts checked once any
        // login has been tried before.
        val privacyCheckTime = AppSettings.getPrivacyTipLoginCheck()
        findViewById<CheckBox>(R.id.ck_privacy).isChecked = !TextUtils.isEmpty(privacyCheckTime)
    }

    /**
     * In code mode the phone must match isPhoneValid and the code must have at least 6 characters.
     * In password mode the account must be non-empty and the password must have at least 8
     * characters, so "1234567" fails and "12345678" passes.
     */
    private fun isInputValid(): Boolean {
        if (loginType != "password") {
            //验证码登录
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_phone).text) || !isPhoneValid(
                    findViewById<EditText>(
                        R.id.et_phone
                    ).text.toString()
                )
            ) {
                return false
            }
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_code).text)) {
                return false
            }
            if (findViewById<EditText>(R.id.et_code).text.toString().length < 6) {
                return false
            }
            return true
        }
        //密码登录
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_account).text)) {
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_password).text)) {
            return false
        }
        if (findViewById<EditText>(R.id.et_password).text.toString().length < 8) {
            return false
        }

        return true
    }

    /**
     * "13800000000" matches; "1380000000" (10 digits) and "+8613800000000" do not.
     */
    fun isPhoneValid(phoneNumber: String): Boolean {
        // 手机号必须是1开头的11位数字
        val phonePattern = "^1[0-9]{10}$".toRegex()
        return phonePattern.matches(phoneNumber)
    }

    /**
     * EventBus throws if a subscriber registers twice, so the registration is checked first.
     */
    private fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Dispatches on the view id; ids that are not listed here are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_login -> {
                // 登录
                if (!findViewById<CheckBox>(R.id.ck_privacy).isChecked) {
                    showTipDialog(this, getString(R.string.login_with_privacy))
                    return
                }
                AppSettings.setPrivacyTipLoginCheck(System.currentTimeMillis().toString())


                // The overlay is dismissed later by showInfo, showToast, showVersion or
                // onLoginComplete.
                showHud()
                if (loginType == "password") {
                    // The inputs are trimmed before sending; the code-mode request passes
                    // loginType positionally, together with the phone and the code.
                    val userName = findViewById<EditText>(R.id.et_account).text.toString().trim()
                    val pwd = findViewById<EditText>(R.id.et_password).text.toString().trim()
                    val requestModel = LoginRequestModel(username = userName, password = pwd)
                    presenter.login(requestModel)
                } else {
                    val phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
                    val code = findViewById<EditText>(R.id.et_code).text.toString().trim()
                    val requestModel = LoginRequestModel(null, null, loginType, phone, code)
                    presenter.login(requestModel)
                }
            }

            // The label names the mode the user can switch to. The button is rechecked because the
            // two modes use different validity rules.
            R.id.tv_login_type -> {
                if (loginType == "password") {
                    findViewById<TextView>(R.id.tv_login_type).text = "密码登录>>"
                    findViewById<View>(R.id.ll_phone).visibility = View.VISIBLE
                    findViewById<View>(R.id.ll_account).visibility = View.GONE
                    loginType = "code"
                } else {
                    findViewById<TextView>(R.id.tv_login_type).text = "验证码登录>>"
                    findViewById<View>(R.id.ll_phone).visibility = View.GONE
                    findViewById<View>(R.id.ll_account).visibility = View.VISIBLE
                    loginType = "password"
                }
                findViewById<TextView>(R.id.tv_login).isEnabled = isInputValid()
            }
            //获取用户项目
            R.id.tv_user_get_by_username -> {
                if (presenter is LoginPresenter) {
                    (presenter as LoginPresenter).loadUserProject()
                }
            }
            //删除用户名
            R.id.iv_del -> {
                findViewById<EditText>(R.id.et_account).setText("")
            }

            //删除电话号入框
            R.id.phone_iv_del -> {
                findViewById<EditText>(R.id.et_phone).setText("")
            }

            //点击发送验证码
            R.id.tv_phone_code -> {
                // An invalid phone only shows a tip. If the code is sent, the presenter calls
                // onPhoneCodeSent, which starts the countdown.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_phone).text) || !isPhoneValid(
                        findViewById<EditText>(
                            R.id.et_phone
                        ).text.toString().trim()
                    )
                ) {
                    showTipDialog(this, getString(R.string.login_phone_msg1))
                    return
                }
                presenter.sendPhoneCode(findViewById<EditText>(R.id.et_phone).text.toString().trim())
            }

            //显示密码
            R.id.iv_hind -> {
                // Selected means plain text and unselected means masked text. The caret is then
                // moved to the end, because replacing the transformation method resets the cursor.
                findViewById<ImageView>(R.id.iv_hind).isSelected = !findViewById<ImageView>(R.id.iv_hind).isSelected
                if (findViewById<ImageView>(R.id.iv_hind).isSelected) {
                    findViewById<EditText>(R.id.et_password).transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                } else {
                    findViewById<EditText>(R.id.et_password).transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
                findViewById<EditText>(R.id.et_password)
                    .setSelection(findViewById<EditText>(R.id.et_password).text.toString().trim().length)
            }

            //隐私协议
            R.id.ll_privacy -> {
                findViewById<CheckBox>(R.id.ck_privacy).isChecked =
                    !findViewById<CheckBox>(R.id.ck_privacy).isChecked
            }

            // The first tap runs a version check, and showVersion then caches the URL and opens
            // it; later taps open the cached URL directly.
            R.id.tv_login_privacy -> {
                if (TextUtils.isEmpty(privacyUrl)) {
                    if (presenter is LoginPresenter) {
                        showHud()
                        (presenter as LoginPresenter).checkAppVersion()
                    }
                } else {
                    openPrivacyPage(privacyUrl)
                }
            }
            R.id.tv_forget_pwd_btn -> {
                openForgetPassword()
            }
        }
    }

    /**
     * The presenter is attached before initViews sets up the views that use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login4)
        presenter.attachView(this)
        initViews()
        registerEventBus()
    }

    /**
     * The timer is cancelled so its callbacks stop updating views after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        codeTimer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only events of type 4104 that have a non-empty message show a toast; all other events are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: EventMessage?) {
        when (event?.type) {
            4104 -> {
                if (!TextUtils.isEmpty(event.message)) {
                    ToastUtil.showDebounced(this, event.message)
                }
            }
        }
    }

    /**
     * onTick blocks taps and shows the remaining whole seconds, e.g. 30400 ms shows 30. onFinish
     * restores the label and makes it tappable again.
     */
    private inner class CodeCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            findViewById<TextView>(R.id.tv_phone_code).text = "点击发送"
            findViewById<TextView>(R.id.tv_phone_code).isClickable = true
        }


        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.tv_phone_code).isClickable = false
            findViewById<TextView>(R.id.tv_phone_code).text = (millisUntilFinished / 1000).toString() + "秒"
        }
    }

    /**
     * Only dismisses the overlay; the info text is not shown.
     */
    override fun showInfo(info: String) {
        dismissHudOnUiThread()
    }

    /**
     * A null bean just dismisses the overlay; a non-null one caches the privacy URL and opens it.
     */
    override fun showVersion(versionResultBean: VersionResultBean?) {
        dismissHudOnUiThread()
        if (versionResultBean != null) {
            privacyUrl = versionResultBean.privacyPolicyUrl
            openPrivacyPage(privacyUrl)
        }
    }

    override fun showToast(msg: String) {
        dismissHudOnUiThread()
        showTipDialog(this, msg)
    }

    /**
     * Tells the open verification dialog that the resend failed; the overlay is left as it is.
     */
    override fun showResendError(error: String) {
        ToastUtil.showDebounced(SchindleApplication.getInstance(), error)
        verifyCodeDialog?.showResendResult(false)
    }

    /**
     * The three cases are checked in order: needVerify wins over selectRequired. Both dialog paths
     * send a new request built from the result's serialNo or from the chosen user; only the last
     * branch saves the session and leaves the screen.
     */
    override fun onLoginComplete(
        loginRequestModel: LoginRequestModel,
        loginResultModel: LoginResultModel
    ) {
        dismissHudOnUiThread()
        if (loginResultModel.needVerify) {
            needVerify = true
            verifyCodeDialog = VerificationCodeDialog()
            verifyCodeDialog?.show(this, loginResultModel.phone)
            verifyCodeDialog?.setListener(object : VerificationCodeDialog.VerificationCodeListener {
                override fun onResend() {
                    getPresenter(this@LoginActivity).resendVerifyCode(
                        ResendVerifyCodeRequestModel(
                            loginResultModel.serialNo
                        )
                    )
                }

                override fun onVerify(verifyCode: String?) {
                    getPresenter(this@LoginActivity).retrievalCredential(
                        TokenbySerialNoRequestModel(loginResultModel.serialNo, verifyCode)
                    )
                }

            })
        } else if (loginResultModel.selectRequired) {
            selectUserDialog = UserChooseDialog()
            selectUserDialog?.show(this, loginResultModel.selectableUsers)
            selectUserDialog?.setListener(UserSelectCallback(loginRequestModel, this))
        } else {
            saveLoginInfo(loginResultModel)
            goToHome()
        }
    }

    /**
     * Gives BaseActivity the same presenter that this activity uses.
     */
    override fun createLifecycleObserver(): Presenter<*>? {
        return presenter
    }

    /**
     * A null result is stored, and the activity stays on the login screen.
     */
    override fun onLoginResult(loginResultModel: LoginResultModel?) {
        this.loginResult = loginResultModel
        loginResultModel?.let {
            saveLoginInfo(it)
            goToHome()
        }
    }

    /**
     * A successful resend restarts the dialog's countdown and reports success to the dialog.
     */
    override fun onResendVerifyCodeResult(resendVerifyCodeResultModel: ResendVerifyCodeResultModel?) {
        verifyCodeDialog?.startCountdown()
        verifyCodeDialog?.showResendResult(true)
    }

    // 验证码已发送，开始倒计时
    override fun onPhoneCodeSent() {
        codeTimer?.start()
    }

    /**
     * Saves the current field text (untrimmed) rather than the request that was sent. In password
     * mode a username returned by the server takes precedence over the typed account.
     */
    private fun saveLoginInfo(loginResultModel: LoginResultModel) {
        UserSession.saveLogin(
            if (loginType == "password") {
                if (loginResultModel.username != null) {
                    LoginRequestModel(
                        loginResultModel.username,
                        password = findViewById<EditText>(R.id.et_password).text.toString(),
                    )
                } else {
                    LoginRequestModel(
                        findViewById<EditText>(R.id.et_account).text.toString(),
                        password = findViewById<EditText>(R.id.et_password).text.toString(),
                    )
                }
            } else {
                LoginRequestModel(
                    null,
                    null,
                    loginType,
                    findViewById<EditText>(R.id.et_phone).text.toString(),
                    findViewById<EditText>(R.id.et_code).text.toString(),
                )
            },
            loginResultModel
        )
        // The key is the stored username plus a fixed suffix, e.g. "u1" gives
        // "u1accountNeedVerifyKey".
        val verifyKey = UserSession.getStoredUserName() + "accountNeedVerifyKey"
        MySharedPreferencesUtil.getInstance(this).putBoolean(verifyKey, needVerify)

        // The alias is always saved in settings, but it is sent to JPush only when the push
        // connection is up and the push switch is on.
        AppSettings.setJpushSetAlias(loginResultModel.username)
        LogUtil.verbose("登录时，极光连接状态" + AppConfig.jpushConnected)
        if (AppConfig.jpushConnected && AppSettings.isJpushSwitchOn()) {
            // Records which alias operation is in progress before setAlias is called with sequence
            // 0.
            AppConfig.jpushAliasAction = "set_alias"
            LogUtil.verbose("登录时，设置别名")
            JPushInterface.setAlias(
                SchindleApplication.getInstance(),
                0,
                loginResultModel.username
            )
        }
        // Saves the remember box state as the fifteen-day free-login flag.
        AppSettings.setFifteenFreeLogin(findViewById<CheckBox>(R.id.remember_pwd).isChecked)
    }

    /**
     * finish removes the login screen so that Back from home does not return to it.
     */
    private fun goToHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    private fun openPrivacyPage(url: String?) {
        startActivity(MiniWebActivity.newIntent(this, "隐私政策", url))
    }

}
