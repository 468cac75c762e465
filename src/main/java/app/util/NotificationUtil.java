/*
 * Builds and posts notifications. createNotificationBuilder creates the channel on Android 8.0 and
 * later, then returns a builder with title, text, icon and auto-cancel set.
 * showProgressNotification uses that builder to show a download progress bar. The
 * NotificationManager is fetched once and kept in a static field for later calls.
 */
package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.brilanex.ioee.sms.notificationcenter.R;

public class NotificationUtil {
    public static NotificationManager notificationManager;

    public static NotificationManager getNotificationManager(Context context){
        if(notificationManager == null){
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public static NotificationCompat.Builder createNotificationBuilder(Context context,String title ,String content, String channelId) {
        // Notification channels exist only from API 26. On older versions this block is skipped,
        // and the channel id given to the builder has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The channel's user-visible name is the package name. Sound is turned off, while
            // lights, vibration and Do Not Disturb bypass are requested.
            NotificationChannel notificationChannel=  new NotificationChannel(channelId,context.getPackageName(), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setSound(null,null);
            notificationChannel.setBypassDnd(true);
            notificationChannel.setVibrationPattern(new long[]{100, 100, 200});
            getNotificationManager(context).createNotificationChannel(notificationChannel);

        }

        NotificationCompat.Builder notification = new NotificationCompat.Builder(context,channelId);
        notification.setAutoCancel(true);
        notification.setContentTitle(title);/*设置标题*/
        notification.setContentText(content);/*设置副标题*/
        notification.setSmallIcon(R.mipmap.ic_launcher2);
        return notification;
    }

    public static void showProgressNotification(Context context, int progress) {
        NotificationCompat.Builder notification = createNotificationBuilder(context,"正在下载", "", "yunjia");
        notification.setOngoing(true);
        notification.setDefaults(8);
        // Progress is determinate and out of 100, so callers pass a percent; for example, 45 fills
        // 45 of the bar.
        notification.setProgress(100,progress,false); //设置进度
        notification.setWhen(System.currentTimeMillis());
        // A fixed id means each progress call replaces the same notification rather than adding a
        // new one; setOngoing keeps it from being swiped away.
        getNotificationManager(context).notify(R.mipmap.ic_launcher2, notification.build());
    }
}
