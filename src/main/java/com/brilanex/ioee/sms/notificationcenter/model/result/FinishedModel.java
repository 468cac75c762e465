/*
 * Holds a paged list of job records as a mutable, Serializable bean. The outer object carries the
 * current, pages, size and total counters, an orders list, a searchCount flag and a list of
 * RecordsBean rows, each set and read through plain setters and getters. All counters and flags
 * are boxed types, so every getter on a fresh instance returns null until its setter runs.
 * RecordsBean holds one row of text fields named after a building, equipment, a job, its caller
 * and its technician, plus two Boolean flags.
 */
package com.brilanex.ioee.sms.notificationcenter.model.result;

import java.io.Serializable;
import java.util.List;

public class FinishedModel implements Serializable {

    /**
     * Boxed Integer rather than int, so it can be null; unboxing it into an int before any setter
     * has run throws NullPointerException.
     */
    private Integer current;
    /**
     * Typed List<?>, so callers can read elements only as Object and cannot add anything but null
     * through this reference.
     */
    private List<?> orders;
    private Integer pages;

    public Integer getCurrent() {
        return current;
    }

    public List<?> getOrders() {
        return orders;
    }

    public Integer getPages() {
        return pages;
    }

    /**
     * Returns the stored list itself, and setRecords stores the reference it is given, so the
     * caller and this bean share one list.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Uses the get prefix for a Boolean; it returns null until setSearchCount runs, and unboxing
     * that null into a boolean throws.
     */
    public Boolean getSearchCount() {
        return searchCount;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getTotal() {
        return total;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public void setOrders(List<?> orders) {
        this.orders = orders;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSearchCount(Boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * These fields are declared after the methods that use them; Java allows that, and their
     * position does not change behavior.
     */
    private List<RecordsBean> records;
    private Boolean searchCount;
    private Integer size;
    private Integer total;

    /**
     * Static nested class, so a RecordsBean can be created without an outer FinishedModel. It is
     * Serializable itself, which serializing the outer records list requires.
     */
    public static class RecordsBean implements Serializable{

        /**
         * Typed Object, like callerName, callerPhone and technicianNo, so any value type can be
         * stored. If one of them holds an object that is not Serializable, serializing the row
         * throws NotSerializableException.
         */
        private Object branchCode;
        private String buildingName;
        private String callbackId;
        private String callbackType;
        private Object callerName;
        private Object callerPhone;
        private String city;
        /**
         * createDate and jobUpdateDate are kept as raw strings; nothing here parses them or checks
         * their format.
         */
        private String createDate;
        private String equipmentName;
        private String equipmentNo;
        private String equipmentType;

        private String jobDescription;
        private String jobStatus;
        private String jobUpdateDate;

        /**
         * Returns the boxed value as stored, which is null until setPersonInjured runs. A caller
         * writing if (bean.getPersonInjured()) then gets a NullPointerException; getPersonTrapped
         * behaves the same way.
         */
        public Boolean getPersonInjured() {
            return personInjured;
        }

        public Boolean getPersonTrapped() {
            return personTrapped;
        }

        private Boolean personInjured;
        private Boolean personTrapped;
        private String street;

        public Object getBranchCode() {
            return branchCode;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public String getCallbackId() {
            return callbackId;
        }

        public String getCallbackType() {
            return callbackType;
        }

        public Object getCallerName() {
            return callerName;
        }

        public Object getCallerPhone() {
            return callerPhone;
        }

        public String getCity() {
            return city;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getEquipmentName() {
            return equipmentName;
        }

        public String getEquipmentNo() {
            return equipmentNo;
        }

        public String getEquipmentType() {
            return equipmentType;
        }

        public String getJobDescription() {
            return jobDescription;
        }

        public String getJobUpdateDate() {
            return jobUpdateDate;
        }

        public String getStreet() {
            return street;
        }

        public String getTechnicianName() {
            return technicianName;
        }

        public Object getTechnicianNo() {
            return technicianNo;
        }

        public String getTechnicianPhone() {
            return technicianPhone;
        }

        public void setBranchCode(Object branchCode) {
            this.branchCode = branchCode;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public void setCallbackId(String callbackId) {
            this.callbackId = callbackId;
        }

        public void setCallbackType(String callbackType) {
            this.callbackType = callbackType;
        }

        public void setCallerName(Object callerName) {
            this.callerName = callerName;
        }

        public void setCallerPhone(Object callerPhone) {
            this.callerPhone = callerPhone;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setEquipmentName(String equipmentName) {
            this.equipmentName = equipmentName;
        }

        public void setEquipmentNo(String equipmentNo) {
            this.equipmentNo = equipmentNo;
        }

        public void setEquipmentType(String equipmentType) {
            this.equipmentType = equipmentType;
        }

        public void setJobDescription(String jobDescription) {
            this.jobDescription = jobDescription;
        }


        public void setJobUpdateDate(String jobUpdateDate) {
            this.jobUpdateDate = jobUpdateDate;
        }

        public void setPersonInjured(Boolean personInjured) {
            this.personInjured = personInjured;
        }

        public void setPersonTrapped(Boolean personTrapped) {
            this.personTrapped = personTrapped;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public void setTechnicianName(String technicianName) {
            this.technicianName = technicianName;
        }

        public void setTechnicianNo(Object technicianNo) {
            this.technicianNo = technicianNo;
        }

        public void setTechnicianPhone(String technicianPhone) {
            this.technicianPhone = technicianPhone;
        }

        /**
         * The jobStatus accessors sit apart from the rest but behave the same way: the string is
         * stored and returned unchanged.
         */
        public String getJobStatus() {
            return jobStatus;
        }

        public void setJobStatus(String jobStatus) {
            this.jobStatus = jobStatus;
        }

        /**
         * The technician fields mix types: technicianNo is Object, while the name and phone are
         * String.
         */
        private String technicianName;
        private Object technicianNo;
        private String technicianPhone;


    }
}
