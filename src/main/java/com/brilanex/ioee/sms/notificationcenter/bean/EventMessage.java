/*
 * An immutable type code and text carried on EventBus between screens. A push notification can be
 * attached after construction.
 */
package com.brilanex.ioee.sms.notificationcenter.bean;

import cn.jpush.android.api.NotificationMessage;

/**
 * EventBus event: a type code (4099 finish, 4100 reload, 4101 notification opened, 4102 log in
 * again, ...) and an optional message.
 */
public class EventMessage {
    private final Integer type;
    private final String message;
    private NotificationMessage notificationMessage;

    public EventMessage(int type) {
        // The one-argument form leaves message null, so receivers must allow for that. type is
        // never null, because both constructors take an int.
        this(type, null);
    }

    public EventMessage(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public Integer getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public void setNotificationMessage(NotificationMessage notificationMessage) {
        this.notificationMessage = notificationMessage;
    }
}
