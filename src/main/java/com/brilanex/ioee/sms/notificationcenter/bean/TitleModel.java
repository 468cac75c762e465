/*
 * Holds title-bar settings: a title-bar string, a URL and two boolean flags, each exposed through
 * getters and setters that do no validation.
 */
package com.brilanex.ioee.sms.notificationcenter.bean;

public class TitleModel {
    private String showTitleBar;
    private String url;
    /**
     * Both flags are public, so code can write them directly as well as through setShowDownload
     * and setShowPhone; each defaults to false.
     */
    public boolean isShowDownload;
    public boolean isShowPhone;

    public String getShowTitleBar() {
        return showTitleBar;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShowDownload() {
        return isShowDownload;
    }

    public boolean isShowPhone() {
        return isShowPhone;
    }

    public void setShowDownload(boolean showDownload) {
        isShowDownload = showDownload;
    }

    public void setShowPhone(boolean showPhone) {
        isShowPhone = showPhone;
    }

    public void setShowTitleBar(String showTitleBar) {
        this.showTitleBar = showTitleBar;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
