/*
 * A read-only holder. Fields that are never filled read as a null title, a null url and a false
 * darkNav.
 */
package com.brilanex.ioee.sms.notificationcenter.bean;

/**
 * A page the web code asks to open: its title, address and whether its title bar is dark.
 */
public class FloorItemBean {
    private String title;
    private String url;
    private boolean darkNav;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDarkNav() {
        return darkNav;
    }
}
