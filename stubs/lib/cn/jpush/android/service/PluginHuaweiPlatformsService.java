package cn.jpush.android.service;

import android.util.Log;

import com.huawei.hms.push.RemoteMessage;

/**
 * Stand-in for the JPush SDK's bridge that passes Huawei push callbacks on to JPush. With no JPush
 * server here, it only logs them.
 */
public class PluginHuaweiPlatformsService {
    private static final String TAG = "PluginHuawei";

    public void onDeletedMessages() {
        Log.i(TAG, "messages deleted");
    }

    public void onMessageReceived(RemoteMessage message) {
        Log.i(TAG, "message received: " + message.getData());
    }

    public void onMessageSent(String msgId) {
        Log.i(TAG, "message sent: " + msgId);
    }

    /**
     * The token is only logged, not passed on to JPush as the SDK's bridge does.
     */
    public void onNewToken(String token) {
        Log.i(TAG, "new token: " + token);
    }

    public void onSendError(String msgId, Exception exception) {
        Log.w(TAG, "send error: " + msgId, exception);
    }
}
