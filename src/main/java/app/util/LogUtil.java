/*
 * Routes log text through one static switch: nothing is logged while enabled is false, and when a
 * LogListener is set it receives the text instead of Logcat.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    public static String defaultTag = "system.out";
    /**
     * Off by default, so print output appears only after something sets enabled to true.
     */
    public static boolean enabled = false;
    /**
     * When set, this listener takes every enabled message and Log.i is skipped entirely.
     */
    public static LogListener logListener;

    public interface LogListener{
        void onLog(String tag, String msg);
    }

    public static void print(String msg){
        printWithTag(defaultTag,msg);
    }

    public static void printWithTag(String tag,String msg){
        if (enabled) {
            if(logListener != null){
                logListener.onLog(tag,msg);
            }else{
                // An empty tag is replaced by defaultTag before writing to Logcat.
                if(TextUtils.isEmpty(tag)){
                    Log.i(defaultTag,msg);
                }else{
                    Log.i(tag,msg);
                }
            }
        }
    }

    public static void verbose(String msg){
    }

    public static void verboseWithTag(String tag,String msg){
    }

    public static void info(String msg){
        infoLong(defaultTag,msg);
    }

    public static  void infoLong(String tag, String msg) {
        if(enabled) {
            int index = 2001 - tag.length();
            while(msg.length() > index) {
                msg = msg.substring(index);
            }
        }
    }
}
