/*
 * Base for MVP presenters that holds a view implementing MessageView, owns a main-thread coroutine
 * scope and a list of RxJava subscriptions, and tears all three down in onDestroy. The view is
 * bound through attachView or takeView before onCreate, which only checks that binding.
 * getErrorMsg and handleResponse turn failed calls into user-facing text. The companion's toLogin
 * logs in again silently with saved credentials while the free-login window is open, and otherwise
 * posts EventMessage(4102) on the default EventBus.
 */
package com.brilanex.ioee.sms.notificationcenter.model

import android.text.TextUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brilanex.ioee.sms.notificationcenter.SchindleApplication
import com.brilanex.ioee.sms.notificationcenter.bean.EventMessage
import com.brilanex.ioee.sms.notificationcenter.model.request.LoginRequestModel
import com.brilanex.ioee.sms.notificationcenter.model.result.LoginResultModel
import com.brilanex.ioee.sms.notificationcenter.util.sharedpreference.MySharedPreferencesUtil
import app.config.AppConfig
import app.settings.AppSettings
import app.ui.MessageView
import app.util.LogUtil
import app.util.ToastUtil
import app.util.UserSession
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.CoroutineContext
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

/**
 * desc: 使用MVP架构模式，P层的基类，泛型中是V层的类型，必须是实现MessageView接口
 */
 
abstract class BasePresenter<T : MessageView<*>> : CoroutineScope {

    /**
     * MainScope combines a SupervisorJob with Dispatchers.Main, so coroutines launched from a
     * presenter run on the main thread and one failing child does not cancel its siblings.
     */
    private val scope: CoroutineScope = MainScope()

    /**
     * Delegating to the private scope makes launch calls on the presenter use it, and lets
     * cancel() in cancelJob stop them all at once.
     */
    override
    val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * 该集合用来存储该Presenter中RxJava的disposable，会在onDestroy()方法执行时统一dispose，
     * 避免内存泄漏问题。
     */
    val subscribeList: MutableList<Disposable> = mutableListOf()

    /**
     * CoroutineScope.cancel throws IllegalStateException when the context has no Job; that case is
     * swallowed so onDestroy can finish.
     */
    private fun cancelJob() {
        try {
            cancel()
        } catch (ignore: IllegalStateException) {

        }
    }

    /**
     * 将传入的对象作为V层绑定到该Presenter。
     */
    open fun attachView(messageView: Any?) {
        // Because T is erased, this cast cannot verify T's exact type; a mismatched view fails
        // later, where it is used as T.
        takeView(messageView as T)
    }

    var view: T? = null

    open fun onCreate() {
        try {
            // A missing view is only reported: the exception is caught at once, its stack trace
            // printed, and onCreate returns normally.
            if (view == null) {
                throw IllegalStateException("使用P层时，必须在V层中的onCreate方法中调用takeView方法".toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun takeView(view: T) {
        this.view = view
    }

    open fun onDestroy() {
        view = null
        // Each Disposable not yet disposed is disposed; the list itself is left as is.
        if (subscribeList.size > 0) {
            subscribeList.forEach {
                if (!it.isDisposed)
                    it.dispose()
            }
        }
        // A cancelled scope cancels any coroutine launched afterwards, so the presenter cannot be
        // reused after onDestroy.
        cancelJob()
    }

    /**
     * Branches are tried top to bottom and the first matching type wins, so the RuntimeException
     * subclasses HttpException, IllegalStateException and IllegalArgumentException must stay above
     * the RuntimeException branch; for example a NumberFormatException matches
     * IllegalArgumentException and yields the parse-error text.
     */
    fun getErrorMsg(ex: Exception): String {
        return when (ex) {
            is UnknownHostException -> {
                "网络异常，请检查网络"
            }

            is HttpException -> {
                // A missing raw response becomes -1 and takes the else branch; a 200 code selects
                // the parse-error text.
                val code = ex.response()?.code() ?: -1
                when (code) {
                    200 -> {
                        "数据解析出错"
                    }
                    else -> {
                        "请求服务器失败，请稍后再试"
                    }
                }
            }

            is SocketTimeoutException -> {
                "网络繁忙，请稍后重试"
            }

            is IllegalStateException, is IllegalArgumentException -> {
                "数据解析出错"
            }

            is RuntimeException -> {
                "未知错误"
            }

            is ConnectException -> {
                // The same exception gets the network-error text when the device is offline and
                // the server-error text when it is online.
                if (NetworkUtils.isConnected()) {
                    "连接服务器失败，请稍后再试"
                } else {
                    "网络异常，请检查网络"
                }
            }
            else -> {
                "请求服务器失败，请稍后再试"
            }
        }
    }

    /**
     * Returns null only for a 2xx response with a non-null body; any other case returns the
     * generic busy message. Non-2xx responses are also logged with their status line.
     */
    fun <B> handleResponse(response: Response<B>): String? {
        var errorMsg: String? = "服务器繁忙，请稍后再试"
        if (response.isSuccessful) {
            errorMsg = if (response.body() != null) {
                null
            } else {
                errorMsg
            }
        } else {
            val msg = "请求结果$response"
            LogUtil.verbose(msg)
        }
        return errorMsg
    }

    /**
     * Implemented by callers of toLogin; onUnLogin runs after a silent login succeeds and the
     * session is saved.
     */
    interface UnLoginCallBack{
        fun onUnLogin()
    }

    companion object {
        @Synchronized
        fun toLogin(callBack: UnLoginCallBack) {
            // The risk flag is stored per account, under the stored user name with
            // accountNeedVerifyKey appended; a flagged account never attempts silent login.
            val key: String = UserSession.getStoredUserName() + "accountNeedVerifyKey"
            if (com.brilanex.ioee.sms.notificationcenter.util.sharedpreference.MySharedPreferencesUtil
                            .getInstance(com.brilanex.ioee.sms.notificationcenter.SchindleApplication.getAppContext())
                            .getBoolean(key, false)) { //判断当前账号是否是风险账号，是则提示用户重新登录授权
                ToastUtil.showReusableToast(com.brilanex.ioee.sms.notificationcenter.SchindleApplication.getAppContext(),
                        "风险账号Token过期，需要重新登录授权")
                EventBus.getDefault().post(EventMessage(4102))
            } else {
                // The subtraction treats the saved login time as epoch milliseconds, like
                // System.currentTimeMillis.
                val loginTime = AppSettings.getLoginTime()
                // Silent re-login happens only when free login is enabled and less than
                // tokenExpireTime has passed since the saved login time.
                if (!AppSettings.isFifteenFreeLogin() || System.currentTimeMillis() - loginTime > AppConfig.tokenExpireTime) {
                    EventBus.getDefault().post(EventMessage(4102))
                } else {  //在登录有效期内，使用保存的密码登录信息自动登录
                    // The saved user info is JSON parsed back into the login request model; a
                    // parse exception yields null, which the elvis below turns into
                    // EventMessage(4102).
                    val obj: LoginRequestModel? = try {
                        mGson.fromJson(AppSettings.getUserInfo(),
                                object: TypeToken<LoginRequestModel>() {
                        }.type)
                    } catch (e: Exception) {
                        null
                    }
                    obj?.let {
                        // Only saved password logins with a non-empty user name are replayed; any
                        // other saved type posts EventMessage(4102).
                        if ("password".equals(it.type) && !TextUtils.isEmpty(it.username)) {
                            RESTService.get().login(it)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers
                                            .mainThread())
                                    .subscribe(object : ResultCallback<BaseModel<LoginResultModel>>() {
                                        override fun success(t: BaseModel<LoginResultModel>) {
                                            // A null code also differs from 200 and posts the
                                            // event.
                                            if (t.code != 200) {
                                                EventBus.getDefault()
                                                        .post(EventMessage(4102))
                                            } else {
                                                // With code 200 but null data, neither the callback
                                                // runs nor an event is posted; otherwise the saved
                                                // request model and the returned data go to
                                                // UserSession before the caller is notified.
                                                t.data?.let { data ->
                                                    UserSession.saveLogin(it, data)
                                                    callBack.onUnLogin()
                                                }
                                            }
                                        }

                                        // A failed login, like a refused one, sends the user
                                        // back to the login screen.
                                        override fun onDataNotAvailable(msg: String) {
                                            EventBus.getDefault().post(EventMessage(4102))
                                        }

                                        // An unlogin reported for this login request posts the
                                        // event instead of calling toLogin again.
                                        override fun onUnLogin() {
                                            EventBus.getDefault().post(EventMessage(4102))
                                        }
                                    })
                        } else {
                            EventBus.getDefault().post(EventMessage(4102))
                        }
                    } ?: EventBus.getDefault().post(EventMessage(4102))
                }
            }
        }

        val mGson = Gson()
    }
}
