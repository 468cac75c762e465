package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.ui.web.MiniWebActivity;

public class ActivityUtil {

    /**
     * Opens the fixed service page with no id, titled from the callback_service string.
     */
    public static void openServiceWeb(Context context) {
        String urlWeb = "https://portal.example/app/serve.html";
        openWebWithId(context, context.getResources().getString(R.string.callback_service), urlWeb, "");
    }

    /**
     * A null context returns without doing anything. An empty id leaves the URL as given.
     */
    public static void openWebWithId(Context context, String str, String str2, String str3) {
        if (context == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(str2);
        if (!TextUtils.isEmpty(str3)) {
            // If the URL has no '?', one is added first, e.g. ".../serve.html" with id "7" gives
            // ".../serve.html?id=7"; otherwise the id joins the query with '&'.
            if (sb.toString().contains("?")) {
                sb.append("&id=" + str3);
            } else {
                sb.append("?");
                sb.append("id=" + str3);
            }
        }
        context.startActivity(MiniWebActivity.Companion.newIntent(context, str, sb.toString(), false, '0'));
    }

    public static void openWeb(Context context, String str, String str2, boolean z, char type) {
        if (context == null) {
            return;
        }
        // Concatenating with "" turns a null str2 into the text "null".
        context.startActivity(MiniWebActivity.Companion.newIntent(context, str, "" + str2, z, type));
    }

    /**
     * Returns false for a null activity, an empty string, a URI no installed activity handles, or
     * any exception. Callers can use false to fall back.
     */
    public static boolean openUri(Activity activity, String str) {
        if (activity == null || TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            PackageManager packageManager = activity.getPackageManager();
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            intent.setFlags(805306368);
            // Checking before starting keeps startActivity from being called with no matching
            // handler.
            if (packageManager.queryIntentActivities(intent, 0).isEmpty()) {
                return false;
            }
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.e("ActivityUtil", e.toString());
            return false;
        }
    }

    /**
     * Returns false when the package has no launch intent, e.g. when it is not installed, or when
     * starting fails.
     */
    public static boolean openPackage(Activity activity, String str) {
        if (activity != null && !TextUtils.isEmpty(str)) {
            try {
                Intent launchIntentForPackage = activity.getPackageManager().getLaunchIntentForPackage(str);
                if (launchIntentForPackage != null) {
                    launchIntentForPackage.setFlags(805306368);
                    activity.startActivity(launchIntentForPackage);
                    return true;
                }
            } catch (Exception e) {
                Log.e("ActivityUtil", e.toString());
            }
        }
        return false;
    }
}
