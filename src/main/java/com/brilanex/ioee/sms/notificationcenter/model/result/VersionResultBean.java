/*
 * Holds the result of a version check as plain fields with getters and setters: the version
 * number, whether the update is forced, the update tips, a download address, and the privacy
 * policy version and address. Nothing is validated or derived here. Each setter stores its
 * argument as given, and each getter returns it unchanged.
 */
package com.brilanex.ioee.sms.notificationcenter.model.result;

public class VersionResultBean {
    private int id;
    private String versionNo;//版本号
    /**
     * Kept as a String rather than a boolean, so any check on it compares text. Nothing in this
     * class interprets the value.
     */
    private String forcedUpdate;//是否强制更新
    private String versionTips;//更新提示
    private String downloadUrl;//下载地址
    private String privacyPolicyNo;//隐私政策版本
    private String privacyPolicyUrl;//隐私政策地址


    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getForcedUpdate() {
        return forcedUpdate;
    }

    public int getId() {
        return id;
    }

    public String getPrivacyPolicyNo() {
        return privacyPolicyNo;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public String getVersionTips() {
        return versionTips;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setForcedUpdate(String forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrivacyPolicyNo(String privacyPolicyNo) {
        this.privacyPolicyNo = privacyPolicyNo;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public void setVersionTips(String versionTips) {
        this.versionTips = versionTips;
    }
}
