package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the JPush SDK's entry point (the SDK is not served by any registry). It makes and
 * keeps a registration id on this device, and answers each call the way the SDK does: through the
 * app's own JPushMessageReceiver, by a broadcast to it. No push server is reached.
 */
public class JPushInterface {
    static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    static final String OP = "op";
    static final String MESSAGE = "message";
    private static final String PREFS = "jpush_stand_in";

    public static void init(Context context) {
        // Both results arrive at once by local broadcast, with an id made on the device; in the
        // SDK the id comes from the push server.
        deliver(context, "register", getRegistrationID(context));
        deliver(context, "connected", Boolean.TRUE);
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).commit();
        }
        return id;
    }

    /** Sets the device's alias; the result reaches onAliasOperatorResult. */
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).commit();
        // The error code is always 0 here; the SDK can report failures.
        deliver(context, "alias", new JPushMessage(sequence, alias, 0));
    }

    /** Deletes the device's alias; the result reaches onAliasOperatorResult. */
    public static void deleteAlias(Context context, int sequence) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String alias = prefs.getString("alias", null);
        prefs.edit().remove("alias").commit();
        deliver(context, "alias", new JPushMessage(sequence, alias, 0));
    }

    /** The SDK counts opened notifications for its statistics; here the last one is kept. */
    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("opened", msgId).commit();
    }

    private static void deliver(Context context, String op, java.io.Serializable message) {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        intent.putExtra(OP, op).putExtra(MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
