/*
 * Mutable state for one tab or list entry; its holders change selected and hasAuth through the
 * setters as the screen updates.
 */
package com.brilanex.ioee.sms.notificationcenter.bean;

/**
 * One entry of a bottom tab bar or service list: title, icon (frontRid) and selected icon
 * (shadowRid). An entry is authorized unless told otherwise.
 */
public class NavigationBean {
    private String title;
    private int frontRid;
    private int shadowRid;
    /**
     * False until set, so a new entry starts unselected.
     */
    private boolean selected;
    /**
     * Starts true, so an entry whose authority is never set stays usable.
     */
    private boolean hasAuth = true;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFrontRid() {
        return frontRid;
    }

    public void setFrontRid(int frontRid) {
        this.frontRid = frontRid;
    }

    public int getShadowRid() {
        return shadowRid;
    }

    public void setShadowRid(int shadowRid) {
        this.shadowRid = shadowRid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHasAuth() {
        return hasAuth;
    }

    public void setHasAuth(boolean hasAuth) {
        this.hasAuth = hasAuth;
    }
}
