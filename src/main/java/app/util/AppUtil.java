package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.brilanex.ioee.sms.notificationcenter.SchindleApplication;

public class AppUtil {
    public static String versionName;

    /**
     * The first successful lookup is kept in versionName for the life of the process.
     */
    public static String getVersionName(Context context) {
        if (versionName != null) {
            return versionName;
        }
        // The "0.0.0" fallbacks are not cached, so a later call with a valid context still looks
        // up the real version.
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
        DisplayMetrics dm = SchindleApplication.getAppContext().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
