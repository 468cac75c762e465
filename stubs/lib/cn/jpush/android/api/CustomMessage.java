package cn.jpush.android.api;

import java.io.Serializable;

/**
 * Stand-in for the JPush SDK's custom (in-app) message.
 */
public class CustomMessage implements Serializable {
    /**
     * Only the message text is kept; the SDK's CustomMessage also carries a title, extras and ids.
     */
    public String message;
}
