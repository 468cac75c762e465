/*
 * Base RxJava Observer for network calls that sorts emissions and errors into abstract outcomes:
 * success for usable data, onDataNotAvailable with a user-facing Chinese message, and onUnLogin
 * for HTTP 401. Subclasses implement those three callbacks and pass an instance to subscribe,
 * while onSubscribe and onComplete do nothing. Errors are written to the per-instance logger
 * before being mapped to a message.
 */
package com.brilanex.ioee.sms.notificationcenter.model;

import android.text.TextUtils;

import app.ui.Logger;

import com.blankj.utilcode.util.NetworkUtils;
import com.brilanex.ioee.sms.notificationcenter.bean.EventMessage;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import retrofit2.HttpException;

/**
 * 对于网络请求的异常处理
 */
public abstract class ResultCallback<T> implements Observer<T>, Logger {

    /**
     * Each instance takes its own logger from Logger.DEFAULT, and log2File below only delegates
     * to it.
     */
    private final Logger logger = Logger.DEFAULT.create();

    /**
     * The Disposable is discarded, so this class gives callers no handle to cancel the request.
     */
    @Override
    public void onSubscribe(@NotNull Disposable d) {
    }

    /**
     * 请求成功时
     *
     * @param t t 返回值
     */
    @Override
    public void onNext(@NotNull T t) {
        // Type checks pick the path: ResponseBody always counts as success, okhttp3.Response only
        // when its code is 2xx (a 503, for example, gets the server-busy message), and anything
        // that is not a BaseModel is reported as a failure.
        if (t instanceof ResponseBody) {
            success(t);
        } else if (t instanceof Response) {
            if (((Response) t).isSuccessful()) {
                success(t);
            } else {
                onDataNotAvailable("服务器繁忙，请稍后再试");
            }
        } else if (t instanceof BaseModel) {
            try {
                BaseModel baseModel = (BaseModel) t;
                // A BaseModel whose message equals the wrong-username-or-password text posts
                // EventMessage(4102) on the default EventBus, yet success still runs afterwards,
                // so subclasses receive that model too.
                if (!TextUtils.isEmpty(baseModel.getMessage()) && "用户名或者密码错误".equals(baseModel.getMessage())) {
                    EventBus.getDefault().post(new EventMessage(4102));
                }
                success(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            onDataNotAvailable("请求服务器失败，请稍后再试");
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * 根据异常类型给出错误提示，HTTP 401 时回调 {@link #onUnLogin()}
     *
     * @param e 异常
     */
    @Override
    public void onError(@NotNull Throwable e) {
        // The message is concatenated, so an exception without one logs the text null.
        log2File(e.getMessage() + "\n");
        e.printStackTrace();
        // Order matters: HttpException, IllegalStateException and IllegalArgumentException are
        // RuntimeException subclasses, so they must be tested before the RuntimeException branch
        // or they would get the unknown-error message.
        if (e instanceof UnknownHostException) {
            onDataNotAvailable("网络异常，请检查网络");
        } else if (e instanceof HttpException) {
            // A missing response yields -1, which falls to the default message, as do codes such
            // as 404 or 500.
            int errorCode = ((HttpException) e).response() == null ? -1 : ((HttpException) e).response().code();
            switch (errorCode) {
                case 200:
                    onDataNotAvailable("数据解析出错");
                    break;
                case 401:
                    onUnLogin();
                    break;
                default:
                    onDataNotAvailable("请求服务器失败，请稍后再试");
                    break;
            }
        } else if (e instanceof SocketTimeoutException) {
            onDataNotAvailable("网络繁忙，请稍后重试");
        } else if (e instanceof IllegalStateException) {
            onDataNotAvailable("数据解析出错");
        } else if (e instanceof IllegalArgumentException) {
            onDataNotAvailable("数据解析出错");
        } else if (e instanceof RuntimeException) {
            onDataNotAvailable("未知错误");
        } else if (e instanceof ConnectException) {
            // Which of the two messages is shown depends on NetworkUtils.isConnected().
            if (NetworkUtils.isConnected()) {
                onDataNotAvailable("连接服务器失败，请稍后再试");
            } else {
                onDataNotAvailable("网络异常，请检查网络");
            }
        } else {
            onDataNotAvailable("请求服务器失败，请稍后再试");
        }
    }

    /**
     * 这里并未处理成功拉取数据但是状态异常时的错误处理，调用该接口，已经明确成功拉取数据
     *
     * @param t t返回值
     */
    public abstract void success(@NotNull T t);


    /**
     * 请求失败时回调
     *
     * @param errorMessage 错误信息
     */
    public abstract void onDataNotAvailable(@NotNull String errorMessage);

    /**
     * 服务器返回 401 时回调
     */
    public abstract void onUnLogin();


    @Override
    public void log2File(@NotNull String log) {
        logger.log2File(log);
    }
}
