/*
 * Plain holder for five string properties of a push item, each read and written through its own
 * getter and setter with no checks or conversion.
 */
package com.brilanex.ioee.sms.notificationcenter.bean;

public class PushBean {

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getEquipmentNo() {
        return equipmentNo;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getSubType() {
        return subType;
    }

    public String getTitle() {
        return title;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public void setEquipmentNo(String equipmentNo) {
        this.equipmentNo = equipmentNo;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * All five fields start as null and stay null until their setter is called, since no
     * constructor fills them.
     */
    private String equipmentName;
    private String equipmentNo;
    private String objectId;
    private String subType;
    private String title;
}
