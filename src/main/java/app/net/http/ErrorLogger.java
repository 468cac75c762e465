/*
 * Writes a throwable's toString to the Android error log under a shared tag. Nothing is written
 * when logging is switched off or the throwable is null.
 */
package app.net.http;

import android.util.Log;

public class ErrorLogger {

    public static String tag = "OkGo";  // 自定义日志显示的TAG
    public static boolean enabled = true; //日志开关，true,显示;false,隐藏

    public static void logError(Throwable error) {
        if (enabled) {
            if (error != null) {
                Log.e(tag, error.toString());
            }
        }
    }
}
