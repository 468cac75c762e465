/*
 * Reads app and device facts: the version name, cached in a static field after the first
 * successful lookup, the screen size in pixels, and a dotted version comparison that returns -1, 0
 * or 1.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.brilanex.ioee.sms.notificationcenter.SchindleApplication;

public class AppUtil {
    public static String versionName;

    public static String getVersionName(Context context) {
        // Only a real lookup result is cached. The "0.0.0" fallbacks leave versionName null, so a
        // later call with a usable context tries again.
        if (versionName != null) {
            return versionName;
        }
        if (context == null) {
            return "0.0.0";
        }
        try {
            return (versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return "0.0.0";
        }
    }

    /**
     * 获取屏幕尺寸
     */
    public static int getScreenWidth(Context context){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
    public static int getScreenHeight(){
        // Height uses the application context, so unlike getScreenWidth it needs no argument.
        DisplayMetrics dm = SchindleApplication.getAppContext().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Compares version (or policy) numbers part by part as numbers: "1.10.0" is newer than
     * "1.9.0". A missing number counts as the oldest.
     */
    public static int compareVersion(String a, String b) {
        String[] left = a == null ? new String[0] : a.split("\\.");
        String[] right = b == null ? new String[0] : b.split("\\.");
        // Example: comparing "1.10" with "1.9.3", 1 equals 1, then 10 beats 9 and 1 is returned
        // before the third part is read. Comparing "1.0" with "1" gives 0, because the absent part
        // reads as 0.
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            long l = i < left.length ? parsePart(left[i]) : 0;
            long r = i < right.length ? parsePart(right[i]) : 0;
            if (l != r) {
                return l < r ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Text that is not a whole number, such as the empty part in "1..2" or a part like "beta",
     * counts as 0.
     */
    private static long parsePart(String part) {
        try {
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
