/*
 * Publishes device connectivity as a stream of booleans: startNetworkListener emits false at once
 * if the device is offline, then feeds true and false from a ConnectivityManager callback on
 * Android N and later, or from a connectivity broadcast receiver on older versions. Subscribers
 * get the stream from toFlowable and receive only values emitted after they subscribe, so one that
 * joins after startNetworkListener misses the earlier values.
 */
package com.brilanex.ioee.sms.notificationcenter.model

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import com.blankj.utilcode.util.NetworkUtils
import app.ui.Logger
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor

/**
 * 网络状态监听
 */
object NetworkStatus : Logger {
    //Processor 既是订阅者，又是发布者, 将数据分发给多个订阅者
    private val subject: FlowableProcessor<Boolean> by lazy {
        // PublishProcessor keeps no last value; toSerialized lets the callback and receiver
        // threads call onNext concurrently without breaking the stream's sequential contract.
        PublishProcessor.create<Boolean>().toSerialized()
    }

    private val logger: Logger = Logger.DEFAULT.create()

    fun startNetworkListener(context: Context) {
        // When the device is online nothing is emitted here; the first true comes from the
        // callback or the receiver.
        if (!NetworkUtils.isConnected()) {
            log2File("没网")
            subject.onNext(false)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val manager = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            manager.requestNetwork(NetworkRequest.Builder().build(),
                    object : ConnectivityManager.NetworkCallback() {
                        override fun onAvailable(network: Network) {
                            super.onAvailable(network)
                            log2File("监听到网络连接")
                            subject.onNext(true)

                        }


                        override fun onLost(network: Network) {
                            super.onLost(network)
                            log2File("失去网络连接")
                            subject.onNext(false)

                        }
                    })


        } else {
            //动态注册有网或没网的广播接收器

            val networkStateBroadcastReceiver = object : BroadcastReceiver() {
                // The receiver re-checks connectivity with NetworkUtils rather than reading the
                // intent extras, so each broadcast emits the current state.
                override fun onReceive(context: Context, intent: Intent) {

                    if (NetworkUtils.isConnected()) {
                        log2File("收到连网广播")
                        subject.onNext(true)
                    } else {
                        log2File("收到断网广播")
                        subject.onNext(false)
                    }
                }
            }


            val filter = IntentFilter()

            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)

            context.registerReceiver(networkStateBroadcastReceiver, filter)
        }

    }

    /**
     * Returns the processor itself, so callers can subscribe and can also push values into it.
     */
    fun toFlowable(): FlowableProcessor<Boolean> {
        return subject
    }

    override fun log2File(log: String) {
        logger.log2File(log)
    }
}
