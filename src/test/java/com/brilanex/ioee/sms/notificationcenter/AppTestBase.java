package com.brilanex.ioee.sms.notificationcenter;

import com.brilanex.ioee.sms.notificationcenter.util.sharedpreference.MySharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import app.config.AppConfig;
import app.util.SharedPrefsCache;
import standin.StandInServer;

/**
 * Robolectric gives each test a fresh application and fresh preference files, but the app keeps
 * some of them (and the event bus) in static fields: those start afresh too. The app talks to the
 * stand-in server, back at its shipped data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StandInServer server;

    @Before
    public void resetProcessState() throws Exception {
        server = StandInServer.get();
        server.reset();
        AppConfig.apiBaseUrl = server.url();
        AppConfig.pdfBaseUrl = server.url();
        AppConfig.socketUrl = server.socketUrl();
        SharedPrefsCache.prefsMap.clear();
        SharedPrefsCache.editorMap.clear();
        MySharedPreferencesUtil.instance = null;
        AppConfig.token = "";
        AppConfig.loginUserKey = "login_user";
        AppConfig.loggedIn = false;
        AppConfig.userName = "";
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }
}
