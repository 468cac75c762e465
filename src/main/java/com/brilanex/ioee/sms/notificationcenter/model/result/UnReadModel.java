/*
 * Carries three unread counts (event, announcement and service) as plain ints. The fields are
 * public and also have getters and setters, so both paths read and write the same values.
 */
package com.brilanex.ioee.sms.notificationcenter.model.result;

public class UnReadModel {
    public int event;
    public int announcement;
    public int service;

    public int getAnnouncement() {
        return announcement;
    }

    public int getEvent() {
        return event;
    }

    public int getService() {
        return service;
    }

    public void setAnnouncement(int announcement) {
        this.announcement = announcement;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public void setService(int service) {
        this.service = service;
    }
}
