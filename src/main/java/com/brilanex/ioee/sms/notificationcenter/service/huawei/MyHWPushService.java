/*
 * Receives Huawei HMS push callbacks and forwards each one, with its arguments unchanged, to a
 * JPush Huawei plugin object. Deleted messages, incoming messages, send results, send errors and
 * token refreshes all reach JPush this way. One plugin instance is created per service object.
 */
package com.brilanex.ioee.sms.notificationcenter.service.huawei;

import cn.jpush.android.service.PluginHuaweiPlatformsService;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class MyHWPushService extends HmsMessageService {
    public final PluginHuaweiPlatformsService pushPlugin = new PluginHuaweiPlatformsService();

    @Override
    public void onDeletedMessages() {
        pushPlugin.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        pushPlugin.onMessageReceived(message);
    }

    @Override
    public void onMessageSent(String msgId) {
        pushPlugin.onMessageSent(msgId);
    }

    @Override
    public void onNewToken(String token) {
        pushPlugin.onNewToken(token);
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        pushPlugin.onSendError(msgId, exception);
    }
}
