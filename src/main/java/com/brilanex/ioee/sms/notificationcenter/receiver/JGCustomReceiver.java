/*
 * Handles broadcast intents from the JPush SDK by dispatching on the intent action. Each intent is
 * first logged with its extras rendered by formatExtras. A custom message goes to handleMessage,
 * and a tapped notification opens HomeActivity carrying the push's extras. Registration, arrival
 * and connection-change intents are only logged. All of onReceive runs inside one try block, so
 * any failure is logged through JPush's Logger and the broadcast is dropped.
 */
package com.brilanex.ioee.sms.notificationcenter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;

import com.brilanex.ioee.sms.notificationcenter.ui.home.HomeActivity;

import app.util.LogUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JGCustomReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // getExtras can return null. formatExtras then throws inside the try, so the intent is
            // logged as an error and none of the branches below runs.
            Bundle bundle = intent.getExtras();
            LogUtil.verboseWithTag(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The registration id is only logged here, not stored.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtil.verboseWithTag(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtil.verboseWithTag(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                handleMessage(context,bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtil.verboseWithTag(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt returns 0 when the key is absent, so a missing id is logged as 0.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtil.verboseWithTag(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtil.verboseWithTag(TAG, "[MyReceiver] 用户点击打开了通知");
                Intent i = new Intent(context, HomeActivity.class);
                // Every JPush extra is copied first and the two renamed entries are added after,
                // so HomeActivity receives both the original keys and the names below.
                i.putExtras(bundle);
                // HomeActivity reads the push's extras and message id under these names.
                i.putExtra("extra_notification_data", bundle.getString("cn.jpush.android.EXTRA"));
                i.putExtra("extra_notification_msg_id", bundle.getString("cn.jpush.android.MSG_ID"));
                // NEW_TASK is required because a receiver's context is not an Activity. CLEAR_TOP
                // reuses a HomeActivity already in the task and finishes the activities above it.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
                
            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // The connection flag is read from the intent directly rather than from the
                // bundle, and it is false when absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                LogUtil.verboseWithTag(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            Logger.e(TAG, "[MyReceiver] " + e);
        }

    }

    // 打印所有的 intent extra 数据
    public static String formatExtras(Bundle bundle){
        // Builds one line per key, each starting with a newline, so an empty bundle gives an empty
        // string. The notification id and connection flag are read with typed getters (int and
        // boolean).
        StringBuilder sb =
                new StringBuilder();
        for (String key : bundle.keySet()) {
            switch (key) {
                case "cn.jpush.android.NOTIFICATION_ID":
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
                    break;
                case "cn.jpush.android.CONNECTION_CHANGE":
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
                    break;
                case "cn.jpush.android.EXTRA":
                    // An empty or missing extra is skipped with continue. That moves on to the
                    // next key of the for loop rather than only leaving the switch, so nothing is
                    // appended for it.
                    if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                        Logger.i(TAG, "This message has no Extra data");
                        continue;
                    }
                    try {
                        // Each top-level JSON key becomes its own line under the EXTRA key. For
                        // example, {"a":1,"b":"x"} gives the lines [a - 1] and [b - x].
                        JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                        Iterator<String> it = json.keys();
                        while (it.hasNext()) {
                            String myKey = it.next();
                            sb.append("\nkey:").append(key).append(", value: [").append(myKey).append(" - ").append(json.optString(myKey)).append("]");
                        }
                    } catch (JSONException e) {
                        // Text that is not a JSON object fails in the constructor before any
                        // append, so this key contributes no lines.
                        Logger.e(TAG, "Get message extra JSON error!");
                    }
                    break;
                default:
                    // Any other value is printed through Bundle.get and its toString, or as null.
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.get(key));
                    break;
            }
        }
        return sb.toString();
    }

    public final void handleMessage(Context context, Bundle bundle) {
    }
}
