package com.huawei.hms.push;

/**
 * Stand-in for Huawei's HMS push message: its data payload.
 */
public class RemoteMessage {
    /**
     * Keeps only the data string, whereas the HMS message also carries its message id, sender and
     * notification.
     */
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
