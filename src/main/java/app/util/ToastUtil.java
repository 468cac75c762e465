/*
 * Shows short toasts in two ways that avoid piling them up: showDebounced drops the same text
 * repeated within 800 ms, and showReusableToast reuses one static Toast and swaps its text.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {
    public static Toast toast;
    public static long lastToastTime;
    public static String lastMessage = "";

    /*
     * 判断两次调用之间是否有短时间连续调用
     * */
    public static boolean isRapidRepeat(){
        boolean repeat;
        long time = System.currentTimeMillis();
        // Each call moves lastToastTime, even when the toast is then skipped. With calls at 0, 500
        // and 1000 ms, the calls at 500 and 1000 both count as rapid.
        repeat = time - lastToastTime < 800;
        lastToastTime = time;
        return repeat;
    }

    /*
     * 短时间连续调用只显示一次
     * */
    public static void showDebounced(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // A rapid call still shows its toast when the text differs from the previous one.
        if (!ToastUtil.isRapidRepeat() || !TextUtils.equals(ToastUtil.lastMessage, text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
        lastMessage = text;
    }

    /*
     * 改变toast的内容，不创建新的toast*/
    public static void showReusableToast(Context context, String text){
        if(toast == null){
            // Using the application context keeps the cached Toast from holding on to an activity.
            toast = Toast.makeText(context.getApplicationContext(),text,Toast.LENGTH_SHORT);
        }else{
            toast.setText(text);
        }
        toast.show();
    }
}
