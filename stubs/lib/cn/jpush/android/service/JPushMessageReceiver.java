package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Stand-in for the JPush SDK's receiver base: the SDK calls these methods on the app's subclass.
 * Here the stand-in JPushInterface reaches it by broadcast (registration, connection, alias
 * results); the other callbacks are called by whatever plays the push service.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra("message");
        String op = intent.getStringExtra("op");
        // Only these three operations are dispatched, so the other callbacks run only when called
        // directly; the SDK's receiver gets all of them.
        if ("register".equals(op)) {
            onRegister(context, (String) message);
        } else if ("connected".equals(op)) {
            onConnected(context, (Boolean) message);
        } else if ("alias".equals(op)) {
            onAliasOperatorResult(context, (JPushMessage) message);
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean connected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }
}
