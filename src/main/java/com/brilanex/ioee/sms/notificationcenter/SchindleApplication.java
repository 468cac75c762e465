/*
 * Keeps the running application in a static field for code that has no Context, and starts the
 * push SDK only after privacy consent.
 */
package com.brilanex.ioee.sms.notificationcenter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.settings.AppSettings;
import cn.jpush.android.api.JPushInterface;

/**
 * The application: holds the instance that the code reaches statically. The push SDK starts only
 * once the privacy policy has been agreed to.
 */
public class SchindleApplication extends Application {
    private static SchindleApplication instance;

    public static SchindleApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first in onCreate; getInstance and getAppContext return null before this point.
        instance = this;
        // Without a stored value, the push SDK stays off until onPrivacyAgreed is called.
        if (!TextUtils.isEmpty(AppSettings.getPrivacyTipFirst())) {
            onPrivacyAgreed();
        }
    }

    public void onPrivacyAgreed() {
        JPushInterface.init(this);
    }
}
