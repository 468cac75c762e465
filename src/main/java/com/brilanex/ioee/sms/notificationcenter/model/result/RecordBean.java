/*
 * Holds one project row as a mutable, Serializable bean: address, branch, contact, creator and
 * project fields with plain getters and setters, plus an isSelect flag that starts false. toString
 * prints every field on one line.
 */
package com.brilanex.ioee.sms.notificationcenter.model.result;

import java.io.Serializable;

public class RecordBean implements Serializable {
    private String address;
    private String branchCode;
    private String branchName;
    /**
     * count, isMessage and projectId are int, so they read 0 until set, while the String fields
     * read null.
     */
    private int count;
    private String createBy;
    private String createDate;
    private String email;
    private int isMessage;
    private String mobile;
    private int projectId;
    private String projectName;

    public String getAddress() {
        return address;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public int getCount() {
        return count;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEmail() {
        return email;
    }

    public int getIsMessage() {
        return isMessage;
    }

    public String getMobile() {
        return mobile;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsMessage(int isMessage) {
        this.isMessage = isMessage;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Under JavaBeans naming, isSelect and setSelect pair as a boolean property called select, not
     * isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Explicitly starts false, which matches the default for a boolean field, so a new bean is
     * unselected.
     */
    private boolean isSelect=false;

    @Override
    public String toString() {
        // Lists all twelve fields in declaration order and wraps string values in single quotes. A
        // null string still prints as the text null inside quotes, for example address='null',
        // while ints and the flag print bare, as in count=0 and isSelect=false.
        return "RecordBean{" +
                "address='" + address + '\'' +
                ", branchCode='" + branchCode + '\'' +
                ", branchName='" + branchName + '\'' +
                ", count=" + count +
                ", createBy='" + createBy + '\'' +
                ", createDate='" + createDate + '\'' +
                ", email='" + email + '\'' +
                ", isMessage=" + isMessage +
                ", mobile='" + mobile + '\'' +
                ", projectId=" + projectId +
                ", projectName='" + projectName + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
