/*
 * Builds and caches three Retrofit service proxies, each on its own OkHttpClient with 10-second
 * timeouts and no automatic retry on connection failure. Every client adds a fixed User-Agent and
 * a projectId header built on each request from the project list saved in shared preferences under
 * the cached user name. get() targets apiBaseUrl with no Authorization header; getPDFStream
 * targets pdfBaseUrl and getPDFStreamWithBaseUrl targets apiBaseUrl, both adding a bearer token
 * and a form-urlencoded Content-Type and keeping no idle connections. Each proxy is created on the
 * first call to its getter and reused afterwards.
 */
package com.brilanex.ioee.sms.notificationcenter.model

import com.brilanex.ioee.sms.notificationcenter.SchindleApplication
import com.brilanex.ioee.sms.notificationcenter.model.mymodels.ProjectModel
import com.brilanex.ioee.sms.notificationcenter.util.sharedpreference.MySharedPreferencesUtil
import app.net.gson.GsonConverterFactory
import app.config.AppConfig
import app.net.http.LoggingInterceptor
import app.util.UserSession
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

class RESTService private constructor() {
    companion object {

        /**
         * These lateinit fields double as the "already built" flag through isInitialized.
         */
        private lateinit var instance: IRESTService

        private lateinit var instancePDF: IPDFService

        private lateinit var instancePDFWithBaseUrl: IPDFService

        fun get(): IRESTService {
            if (!Companion::instance.isInitialized) {
                val okHttpBuilder = OkHttpClient.Builder()

                val interceptor = Interceptor { chain ->
                    val request = chain.request()
                    //请求头
                    val originProjectId = UserSession.getCachedUserName() + "projectKey"
                    // Read on every request, so a change to the saved project list applies to the
                    // next call without rebuilding the client.
                    val projectModel: ProjectModel? = MySharedPreferencesUtil
                            .getInstance(SchindleApplication.getAppContext()).getObject(originProjectId, ProjectModel::class.java)
                    var projectIdStr = ""
                    if (projectModel == null) {
                        projectIdStr = ""
                    } else {
                        // A null or empty id list gives an empty projectId header rather than
                        // omitting the header.
                        if (projectModel.getProjectIds() == null || projectModel.getProjectIds().size == 0) {
                            projectIdStr = ""
                        } else {
                            // Each id is appended with a trailing comma and the last comma is then
                            // cut off; for example ids a and b give "a," then "a,b,", then "a,b".
                            projectModel.getProjectIds().forEach {
                                projectIdStr += (it + ",")
                            }
                            projectIdStr = projectIdStr.substring(0, projectIdStr.length - 1)
                        }
                    }
                    val builder = request.newBuilder()
                            .addHeader("User-Agent", "Android")
                            .addHeader("projectId", projectIdStr)
                    val newRequest = builder.build()
                    chain.proceed(newRequest)
                }
                // Keeps at most 4 idle connections, each for up to 15 seconds, for reuse across
                // API calls.
                val pool = ConnectionPool(4, 15L, TimeUnit.SECONDS)
                // OkHttp runs application interceptors in the order added, so LoggingInterceptor
                // sees the request after the headers are attached. With retry disabled, a
                // connection failure reaches the caller as an exception, such as the
                // ConnectException or SocketTimeoutException that BasePresenter.getErrorMsg maps
                // to messages.
                okHttpBuilder.connectionPool(pool).addInterceptor(interceptor)
                        .addInterceptor(LoggingInterceptor())
                        .connectTimeout(10L, TimeUnit.SECONDS)
                        .writeTimeout(10L, TimeUnit.SECONDS)
                        .readTimeout(10L, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(false)

                // Retrofit requires the base URL to end in a slash and throws
                // IllegalArgumentException otherwise; the RxJava2 adapter lets interface methods
                // return Rx types, as the login call in BasePresenter.toLogin relies on.
                val build = Retrofit.Builder()
                build.baseUrl(AppConfig.apiBaseUrl)
                build.client(okHttpBuilder.build())
                build.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                build.addConverterFactory(GsonConverterFactory.createDefault())
                instance = build.build().create(IRESTService::class.java)
            }
            return instance
        }

        fun getPDFStream(): IPDFService {
            if (!Companion::instancePDF.isInitialized) {
                val okHttpBuilder = OkHttpClient.Builder()
                val interceptor = Interceptor { chain ->
                    val request = chain.request()
                    //请求头
                    var projectIdStr: String
                    val originProjectId = UserSession.getCachedUserName() + "projectKey"
                    val projectModel: ProjectModel? = MySharedPreferencesUtil
                            .getInstance(SchindleApplication.getAppContext()).getObject(originProjectId, ProjectModel::class.java)
                    if (projectModel == null) {
                        projectIdStr = ""
                    } else {
                        if (projectModel.getProjectIds() == null || projectModel.getProjectIds().size == 0) {
                            projectIdStr = ""
                        } else {
                            projectIdStr = ""
                            projectModel.getProjectIds().forEach {
                                projectIdStr += (it + ",")
                            }
                            projectIdStr = projectIdStr.substring(0, projectIdStr.length - 1)
                        }
                    }
                    val builder = request.newBuilder()
                            .addHeader("User-Agent", "Android")
                            .addHeader("Authorization", "Bearer " + UserSession.getAccessToken())
                            .addHeader("Content-Type", "application/x-www-form-urlencoded")
                            .addHeader("projectId", projectIdStr)
                    val newRequest = builder.build()
                    chain.proceed(newRequest)
                }
                // Zero idle connections with a one-second keep-alive means a connection is not
                // kept for reuse once it goes idle.
                val pool = ConnectionPool(0, 1L, TimeUnit.SECONDS)
                okHttpBuilder
                        .connectionPool(pool)
                        .addInterceptor(interceptor)
                        .addInterceptor(LoggingInterceptor())
                        .connectTimeout(10L, TimeUnit.SECONDS)
                        .writeTimeout(10L, TimeUnit.SECONDS)
                        .readTimeout(10L, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(false)

                val build = Retrofit.Builder()
                // Only this getter uses pdfBaseUrl.
                build.baseUrl(AppConfig.pdfBaseUrl)
                build.client(okHttpBuilder.build())
                build.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                build.addConverterFactory(GsonConverterFactory.createDefault())
                instancePDF = build.build().create(IPDFService::class.java)
            }
            return instancePDF
        }

        /**
         * Same client setup as getPDFStream, but cached separately and aimed at apiBaseUrl, so the
         * two IPDFService proxies never share a client.
         */
        fun getPDFStreamWithBaseUrl(): IPDFService {
            if (!Companion::instancePDFWithBaseUrl.isInitialized) {
                val okHttpBuilder = OkHttpClient.Builder()
                val interceptor = Interceptor { chain ->
                    val request = chain.request()
                    val originProjectId = UserSession.getCachedUserName() + "projectKey"
                    val projectModel: ProjectModel? = MySharedPreferencesUtil
                            .getInstance(SchindleApplication.getAppContext()).getObject(originProjectId, ProjectModel::class.java)
                    var projectIdStr = ""
                    if (projectModel == null) {
                        projectIdStr = ""
                    } else {
                        if (projectModel.getProjectIds() == null || projectModel.getProjectIds().size == 0) {
                            projectIdStr = ""
                        } else {
                            projectIdStr = ""
                            projectModel.getProjectIds().forEach {
                                projectIdStr += (it + ",")
                            }
                            projectIdStr = projectIdStr.substring(0, projectIdStr.length - 1)
                        }
                    }

                    val builder = request.newBuilder()
                            .addHeader("User-Agent", "Android")
                            .addHeader("Authorization", "Bearer " + UserSession.getAccessToken())
                            .addHeader("Content-Type", "application/x-www-form-urlencoded")
                            .addHeader("projectId", projectIdStr)
                    val newRequest = builder.build()
                    chain.proceed(newRequest)
                }
                val pool = ConnectionPool(0, 1L, TimeUnit.SECONDS)
                okHttpBuilder
                        .connectionPool(pool)
                        .addInterceptor(interceptor)
                        .addInterceptor(LoggingInterceptor())
                        .connectTimeout(10L, TimeUnit.SECONDS)
                        .writeTimeout(10L, TimeUnit.SECONDS)
                        .readTimeout(10L, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(false)

                val build = Retrofit.Builder()
                build.baseUrl(AppConfig.apiBaseUrl)
                build.client(okHttpBuilder.build())
                build.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                build.addConverterFactory(GsonConverterFactory.createDefault())
                instancePDFWithBaseUrl = build.build().create(IPDFService::class.java)
            }
            return instancePDFWithBaseUrl
        }
    }
}
