/*
 * ACTION_DIAL only fills in the dialer, so no call permission is needed; the number goes into a
 * tel: URI exactly as given.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer with a number filled in; the user places the call.
 */
public class PhoneCaller {
    public static void call(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
