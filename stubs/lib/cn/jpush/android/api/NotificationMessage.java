package cn.jpush.android.api;

import java.io.Serializable;

/**
 * Stand-in for the JPush SDK's notification as it reaches the receiver.
 */
public class NotificationMessage implements Serializable {
    /**
     * The SDK's class has many more fields than these four.
     */
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', title='" + notificationTitle + "', extras='" + notificationExtras + "'}";
    }
}
