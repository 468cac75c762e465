/*
 * Keeps one app-wide OkHttp WebSocket to AppConfig.socketUrl and republishes connection events and
 * parsed server messages as BaseModel<NotifyData> on one processor, which callers get from
 * toFlowable. start connects if the network is up and subscribes to NetworkStatus so a returning
 * network triggers connect again. connect opens a socket only while the volatile disconnect flag
 * is true, and the listener callbacks set that flag back. After a failure with the network still
 * up, autoReConnect retries after RECONNECT_TIME. Each open starts a heartbeat coroutine that a
 * later connect or failure cancels.
 */
package com.brilanex.ioee.sms.notificationcenter.model

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.net.http.LoggingInterceptor
import com.brilanex.ioee.sms.notificationcenter.model.request.NotifyData
import app.config.AppConfig
import app.util.LogUtil
import io.reactivex.processors.FlowableProcessor
import io.reactivex.schedulers.Schedulers
import io.reactivex.processors.PublishProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocketListener
import okio.ByteString
import java.util.concurrent.TimeUnit

/**
 * Coroutines run in GlobalScope, so the heartbeat and reconnect jobs outlive any screen and end
 * only through stopHeartbeat or by finishing.
 */
object WebSocket : CoroutineScope by GlobalScope {

    /**
     * In milliseconds: 60_000 waits one minute between a failure and the retry.
     */
    const val RECONNECT_TIME = 60_000L

    private var heartbeatJob: Job? = null

    /**
     * True while no socket is open or being opened; Volatile because OkHttp threads, the IO
     * scheduler and coroutines write it, while connect reads it under the object lock.
     */
    @Volatile
    private var disconnect: Boolean = true

    /**
     * Serialized because onNext is called from OkHttp threads and from start's caller; a
     * PublishProcessor replays nothing, so subscribers see only later events.
     */
    private val subject: FlowableProcessor<BaseModel<NotifyData>> by lazy {
        PublishProcessor.create<BaseModel<NotifyData>>()
            .toSerialized()
    }

    private var ws: okhttp3.WebSocket? = null

    private var client: OkHttpClient = OkHttpClient.Builder()
        .writeTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .connectTimeout(10, TimeUnit.SECONDS)
        .addInterceptor(LoggingInterceptor())
        .build()

    /**
     * The lock and the disconnect check together keep two triggers arriving at once, such as a
     * network callback and a retry timer, from opening two sockets.
     */
    @Synchronized
    private fun connect(request: Request) {
        if (disconnect) {
            disconnect = false
            LogUtil.verbose("开始连接")
            // Stops a heartbeat left from the previous socket before ws is replaced.
            stopHeartbeat()
            ws = client.newWebSocket(request, object : WebSocketListener() {
                override fun onClosed(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
                    // A socket that a reconnect has replaced leaves the state to the new one.
                    if (ws != null && webSocket != ws) return
                    disconnect = true
                    subject.onNext(BaseModel(4, null, "连接已关闭"));
                    super.onClosed(webSocket, code, reason)
                    LogUtil.verbose("连接关闭")
                }

                override fun onClosing(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
                    disconnect = true
                    super.onClosing(webSocket, code, reason)

                    subject.onNext(BaseModel(2, null, "正在关闭连接"))
                    LogUtil.verbose("连接关闭中$code")
                    // 1001 (going away): reconnect right away
                    if (code == 1001) {
                        val request = Request.Builder()
                            .url(AppConfig.socketUrl)
                            .build()
                        connect(request)
                    }
                }

                override fun onFailure(webSocket: okhttp3.WebSocket, t: Throwable, response: Response?) {
                    disconnect = true
                    stopHeartbeat()

                    // Example: a 503 response falls in 500..600 and gets the busy text, while a
                    // null response, where no HTTP reply came back, keeps the default failure
                    // text.
                    val model = BaseModel<NotifyData>(1, null, "连接失败")
                    when (response?.code) {
                        404 -> {
                            model.message = "404"
                        }
                        in 500..600 -> {
                            model.message = "服务器忙"
                        }
                    }
                    subject.onNext(model)
                    super.onFailure(webSocket, t, response)
                    LogUtil.verbose("连接断开" + response?.code)

                    // Retries only while a connection is reported; otherwise the NetworkStatus
                    // subscription from start reconnects once the network returns.
                    if (NetworkUtils.isConnected()) {
                        autoReConnect()
                    }
                }

                override fun onMessage(webSocket: okhttp3.WebSocket, text: String) {
                    super.onMessage(webSocket, text)
                    LogUtil.verbose("收到消息$text")
                    // A malformed frame does not escape the listener; it becomes a code 5 model,
                    // which the check below turns into cancel.
                    val baseModel: BaseModel<NotifyData> = try {
                        Gson().fromJson<BaseModel<NotifyData>>(text,
                            object : TypeToken<BaseModel<NotifyData>>() {}.type)
                    } catch (e: Exception) {
                        LogUtil.verbose("发生异常了${e.message}")
                        BaseModel<NotifyData>(5, null, "数据解析异常")
                    }
                    // codes 555 and 5 end the session
                    if (baseModel.code == 555 || baseModel.code == 5) {
                        cancel()
                    }
                    // Emitted even after cancel, so subscribers still receive the message that
                    // ended the session.
                    subject.onNext(baseModel)
                }

                override fun onOpen(webSocket: okhttp3.WebSocket, response: Response) {
                    super.onOpen(webSocket, response)
                    subject.onNext(BaseModel(0, null, "连接成功"))
                    LogUtil.verbose("连接成功")
                    startHeartbeat()
                }

                override fun onMessage(webSocket: okhttp3.WebSocket, bytes: ByteString) {
                    super.onMessage(webSocket, bytes)
                    LogUtil.verbose("onMessage$bytes")
                }
            })
        }
    }

    /**
     * First send comes 30 s after opening, then every 30 s, as an empty text frame on whatever
     * socket ws holds at that moment; the loop stops only when the job is cancelled.
     */
    private fun startHeartbeat() {
        heartbeatJob = launch {
            delay(30000)
            while (true) {
                println("通过webSocket向服务器发送心跳")
                ws?.send("")
                delay(30000)
            }
        }
    }

    private fun stopHeartbeat() {
        heartbeatJob?.cancel()
        heartbeatJob = null
    }

    /**
     * Each call launches its own timer; connect's disconnect check keeps overlapping timers from
     * opening extra sockets.
     */
    fun autoReConnect() {
        println("被断开连接，60秒后尝试重连")
        launch {
            delay(RECONNECT_TIME)
            val request = Request.Builder()
                .url(AppConfig.socketUrl)
                .build()
            connect(request)
        }
    }

    fun cancel() {
        // A close, not OkHttp's cancel: a cancelled socket reports a failure, which reconnects.
        ws?.close(1000, null)
        // With ws null, the guard in onClosed lets this socket's close callback set disconnect
        // back to true.
        ws = null
    }

    fun start() {
        if (NetworkUtils.isConnected()) {
            val request = Request.Builder()
                .url(AppConfig.socketUrl)
                .build()
            connect(request)
        } else {
            subject.onNext(BaseModel(4, null, "连接未开启"))
        }
        // On true it calls connect, which does nothing while a socket is open; on false it only
        // stops the heartbeat and leaves the socket as it is.
        NetworkStatus.toFlowable()
            .observeOn(Schedulers.io())
            .doOnNext {
                if (it) {
                    val request = Request.Builder()
                        .url(AppConfig.socketUrl)
                        .build()
                    connect(request)
                } else {
                    stopHeartbeat()
                }
            }
            .subscribe()
    }


    /**
     * Subscribers receive the status models (0 open, 1 failed, 2 closing, 4 closed or not started,
     * 5 parse error) and the server's own messages.
     */
    fun toFlowable(): FlowableProcessor<BaseModel<NotifyData>> {
        return subject
    }
}
