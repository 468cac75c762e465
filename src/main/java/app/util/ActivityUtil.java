/*
 * Starts activities from a Context or Activity. In-app web pages go through MiniWebActivity's
 * intent factory, while openUri and openPackage hand off to other apps. Every entry point returns
 * early on a null context. The two boolean methods report false instead of throwing when no app
 * can take the request or the system call fails.
 */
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

    public static void openServiceWeb(Context context) {
        String urlWeb = "https://portal.example/app/serve.html";
        // An empty id is passed, so openWebWithId adds no query and the fixed service page opens
        // as it is, titled with the callback_service string.
        openWebWithId(context, context.getResources().getString(R.string.callback_service), urlWeb, "");
    }

    public static void openWebWithId(Context context, String title, String url, String id) {
        if (context == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        if (!TextUtils.isEmpty(id)) {
            // If the URL has no '?', one is added first, e.g. ".../serve.html" with id "7" gives
            // ".../serve.html?id=7"; otherwise the id joins the query with '&'.
            if (sb.toString().contains("?")) {
                sb.append("&id=" + id);
            } else {
                sb.append("?");
                sb.append("id=" + id);
            }
        }
        // The in-app page always opens here with darkNav false and type '0'; callers that need
        // other values use openWeb.
        context.startActivity(MiniWebActivity.Companion.newIntent(context, title, sb.toString(), false, '0'));
    }

    public static void openWeb(Context context, String title, String url, boolean darkNav, char type) {
        if (context == null) {
            return;
        }
        // Concatenating with "" turns a null url into the text "null".
        context.startActivity(MiniWebActivity.Companion.newIntent(context, title, "" + url, darkNav, type));
    }

    public static boolean openUri(Activity activity, String uri) {
        if (activity == null || TextUtils.isEmpty(uri)) {
            return false;
        }
        try {
            PackageManager packageManager = activity.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // NEW_TASK lets the target start in its own task, and SINGLE_TOP reuses the top
            // instance if it is already showing.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Checking for a matching activity first lets the method return false when nothing can
            // view the URI, rather than reaching startActivity.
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

    public static boolean openPackage(Activity activity, String packageName) {
        if (activity != null && !TextUtils.isEmpty(packageName)) {
            try {
                // getLaunchIntentForPackage gives null when the package is absent or has no
                // launcher entry, and that case falls through to false.
                Intent launchIntentForPackage = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                if (launchIntentForPackage != null) {
                    launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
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
