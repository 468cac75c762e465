/*
 * Holds one equipment record as 32 String properties: branch and building codes, address parts,
 * contract dates, equipment identity and status, coordinates, two planned technicians and system
 * labels. The full constructor and each setter pass every value through Kotlin's
 * Intrinsics.checkNotNullParameter, so they never store null and throw on it instead. The
 * no-argument constructor delegates to the full one with empty strings, giving a complete instance
 * that setters then fill in one property at a time. Every field is a String, so the class
 * serializes with no extra handling, and nothing here parses dates, numbers or flags.
 */
package com.brilanex.ioee.sms.notificationcenter.model.result;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Final, so no subclass can add state or override the getters; all changes go through the setters
 * below.
 */
public final class RecordModel implements Serializable {
    @NotNull
    private String branchCode;
    @NotNull
    private String buildingCode;
    @NotNull
    private String buildingName;
    @NotNull
    private String city;
    @NotNull
    private String constructionDate;
    @NotNull
    private String contractActualEndDate;
    @NotNull
    private String contractEndDate;
    @NotNull
    private String contractStartDate;
    /**
     * cubeInstalled is a String rather than a boolean, so any non-null text is accepted. Although
     * it is declared here beside cubeNo, it is the last constructor parameter.
     */
    @NotNull
    private String cubeInstalled;
    @NotNull
    private String cubeNo;
    @NotNull
    private String district;
    @NotNull
    private String equipmentName;
    /**
     * equipmentNo is text, not a number, so values compare as strings and keep any leading zeros.
     */
    @NotNull
    private String equipmentNo;
    @NotNull
    private String equipmentType;
    /**
     * errorStatus, and onlineStatus below, are held as raw strings; this class enforces no set of
     * allowed values.
     */
    @NotNull
    private String errorStatus;
    @NotNull
    private String frameContractNo;
    @NotNull
    private String governmentNo;
    /**
     * heartbeatTime is stored as text like the date fields, with no parsing.
     */
    @NotNull
    private String heartbeatTime;
    @NotNull
    private String houseNo;
    /**
     * lattitude and longitude are Strings, so no numeric or range check applies; any non-null
     * text, including an empty string, is kept unchanged.
     */
    @NotNull
    private String lattitude;
    @NotNull
    private String longitude;
    @NotNull
    private String onlineStatus;
    @NotNull
    private String originContractNo;
    /**
     * Each of the two planned technicians has a separate name field and phone field. Nothing ties
     * a name to its phone, so setting one leaves the other as it was.
     */
    @NotNull
    private String planTechnician1Name;
    @NotNull
    private String planTechnician1Phone;
    @NotNull
    private String planTechnician2Name;
    @NotNull
    private String planTechnician2Phone;
    /**
     * postCode is a String, so a value such as 012 keeps its leading zero, which an int would
     * drop.
     */
    @NotNull
    private String postCode;
    @NotNull
    private String productLine;
    @NotNull
    private String province;
    /**
     * sapSystem, like productLine and frameContractNo, is a plain label with no check beyond
     * non-null; an empty string is accepted.
     */
    @NotNull
    private String sapSystem;
    @NotNull
    private String street;

    /**
     * 建立实例
     *
     * @param branchCode            分支代码
     * @param buildingCode          大楼代码
     * @param buildingName          大楼名称
     * @param city                  城市
     * @param constructionDate      施工日期
     * @param contractActualEndDate 合同实际结束日期
     * @param contractEndDate       合同结束日期
     * @param contractStartDate     合同开始日期
     * @param cubeNo                CUBE代码
     * @param district              地区
     * @param equipmentName         设备名称
     * @param equipmentNo           设备代码
     * @param equipmentType         设备类型
     * @param errorStatus           错误状态
     * @param frameContractNo       框架合同号
     * @param governmentNo          政府编号
     * @param heartbeatTime         心跳时间
     * @param houseNo               门牌号
     * @param lattitude             纬度
     * @param longitude             经度
     * @param onlineStatus          在线状态
     * @param originContractNo       原合同号
     * @param planTechnician1Name    计划技术员1姓名
     * @param planTechnician1Phone   计划技术员1电话
     * @param planTechnician2Name    计划技术员2姓名
     * @param planTechnician2Phone   计划技术员2电话
     * @param postCode              邮政编码
     * @param productLine           产品线
     * @param province              省份
     * @param sapSystem             SAP系统
     * @param street                街道
     * @param cubeInstalled         是否安装CUBE
     */
    public RecordModel(
            @NotNull String branchCode, @NotNull String buildingCode, @NotNull String buildingName,
            @NotNull String city,
            @NotNull String constructionDate, @NotNull String contractActualEndDate,
            @NotNull String contractEndDate, @NotNull String contractStartDate,
            @NotNull String cubeNo, @NotNull String district,
            @NotNull String equipmentName, @NotNull String equipmentNo,
            @NotNull String equipmentType, @NotNull String errorStatus,
            @NotNull String frameContractNo, @NotNull String governmentNo,
            @NotNull String heartbeatTime, @NotNull String houseNo, @NotNull String lattitude,
            @NotNull String longitude,
            @NotNull String onlineStatus, @NotNull String originContractNo,
            @NotNull String planTechnician1Name,
            @NotNull String planTechnician1Phone,
            @NotNull String planTechnician2Name,
            @NotNull String planTechnician2Phone,
            @NotNull String postCode, @NotNull String productLine, @NotNull String province,
            @NotNull String sapSystem, @NotNull String street,
            @NotNull String cubeInstalled
    ) {
        // Every argument goes through Intrinsics.checkNotNullParameter with its own parameter name before any assignment, so
        // if one of these calls throws, no field has been set yet.
        Intrinsics.checkNotNullParameter(branchCode, "branchCode");
        Intrinsics.checkNotNullParameter(buildingCode, "buildingCode");
        Intrinsics.checkNotNullParameter(buildingName, "buildingName");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(constructionDate, "constructionDate");
        Intrinsics.checkNotNullParameter(contractActualEndDate, "contractActualEndDate");
        Intrinsics.checkNotNullParameter(contractEndDate, "contractEndDate");
        Intrinsics.checkNotNullParameter(contractStartDate, "contractStartDate");
        Intrinsics.checkNotNullParameter(cubeNo, "cubeNo");
        Intrinsics.checkNotNullParameter(district, "district");
        Intrinsics.checkNotNullParameter(equipmentName, "equipmentName");
        Intrinsics.checkNotNullParameter(equipmentNo, "equipmentNo");
        Intrinsics.checkNotNullParameter(equipmentType, "equipmentType");
        Intrinsics.checkNotNullParameter(errorStatus, "errorStatus");
        Intrinsics.checkNotNullParameter(frameContractNo, "frameContractNo");
        Intrinsics.checkNotNullParameter(governmentNo, "governmentNo");
        Intrinsics.checkNotNullParameter(heartbeatTime, "heartbeatTime");
        Intrinsics.checkNotNullParameter(houseNo, "houseNo");
        Intrinsics.checkNotNullParameter(lattitude, "lattitude");
        Intrinsics.checkNotNullParameter(longitude, "longitude");
        Intrinsics.checkNotNullParameter(onlineStatus, "onlineStatus");
        Intrinsics.checkNotNullParameter(originContractNo, "originContractNo");
        Intrinsics.checkNotNullParameter(planTechnician1Name, "planTechnician1Name");
        Intrinsics.checkNotNullParameter(planTechnician1Phone, "planTechnician1Phone");
        Intrinsics.checkNotNullParameter(planTechnician2Name, "planTechnician2Name");
        Intrinsics.checkNotNullParameter(planTechnician2Phone, "planTechnician2Phone");
        Intrinsics.checkNotNullParameter(postCode, "postCode");
        Intrinsics.checkNotNullParameter(productLine, "productLine");
        Intrinsics.checkNotNullParameter(province, "province");
        Intrinsics.checkNotNullParameter(sapSystem, "sapSystem");
        Intrinsics.checkNotNullParameter(street, "street");
        Intrinsics.checkNotNullParameter(cubeInstalled, "cubeInstalled");
        // All 32 parameters are String, so the compiler cannot catch two arguments passed in
        // swapped positions. Callers must follow the parameter order, which matches the field
        // order except that cubeInstalled comes last.
        this.branchCode = branchCode;
        this.buildingCode = buildingCode;
        this.buildingName = buildingName;
        this.city = city;
        this.constructionDate = constructionDate;
        this.contractActualEndDate = contractActualEndDate;
        this.contractEndDate = contractEndDate;
        this.contractStartDate = contractStartDate;
        this.cubeNo = cubeNo;
        this.district = district;
        this.equipmentName = equipmentName;
        this.equipmentNo = equipmentNo;
        this.equipmentType = equipmentType;
        this.errorStatus = errorStatus;
        this.frameContractNo = frameContractNo;
        this.governmentNo = governmentNo;
        this.heartbeatTime = heartbeatTime;
        this.houseNo = houseNo;
        this.lattitude = lattitude;
        this.longitude = longitude;
        this.onlineStatus = onlineStatus;
        this.originContractNo = originContractNo;
        this.planTechnician1Name = planTechnician1Name;
        this.planTechnician1Phone = planTechnician1Phone;
        this.planTechnician2Name = planTechnician2Name;
        this.planTechnician2Phone = planTechnician2Phone;
        this.postCode = postCode;
        this.productLine = productLine;
        this.province = province;
        this.sapSystem = sapSystem;
        this.street = street;
        // Assigned last to match its parameter position; only after this line is every field set.
        this.cubeInstalled = cubeInstalled;
    }

    /**
     * Each getter returns the stored String directly. Strings are immutable, so a caller cannot
     * change this record through a returned value, only through the setters.
     */
    @NotNull
    public final String getBranchCode() {
        return this.branchCode;
    }

    @NotNull
    public final String getBuildingCode() {
        return this.buildingCode;
    }

    @NotNull
    public final String getBuildingName() {
        return this.buildingName;
    }

    @NotNull
    public final String getCity() {
        return this.city;
    }

    @NotNull
    public final String getConstructionDate() {
        return this.constructionDate;
    }

    @NotNull
    public final String getContractActualEndDate() {
        return this.contractActualEndDate;
    }

    @NotNull
    public final String getContractEndDate() {
        return this.contractEndDate;
    }

    @NotNull
    public final String getContractStartDate() {
        return this.contractStartDate;
    }

    @NotNull
    public final String getCubeInstalled() {
        return this.cubeInstalled;
    }

    @NotNull
    public final String getCubeNo() {
        return this.cubeNo;
    }

    @NotNull
    public final String getDistrict() {
        return this.district;
    }

    @NotNull
    public final String getEquipmentName() {
        return this.equipmentName;
    }

    @NotNull
    public final String getEquipmentNo() {
        return this.equipmentNo;
    }

    @NotNull
    public final String getEquipmentType() {
        return this.equipmentType;
    }

    @NotNull
    public final String getErrorStatus() {
        return this.errorStatus;
    }

    @NotNull
    public final String getFrameContractNo() {
        return this.frameContractNo;
    }

    @NotNull
    public final String getGovernmentNo() {
        return this.governmentNo;
    }

    @NotNull
    public final String getHeartbeatTime() {
        return this.heartbeatTime;
    }

    @NotNull
    public final String getHouseNo() {
        return this.houseNo;
    }

    @NotNull
    public final String getLattitude() {
        return this.lattitude;
    }

    @NotNull
    public final String getLongitude() {
        return this.longitude;
    }

    @NotNull
    public final String getOnlineStatus() {
        return this.onlineStatus;
    }

    @NotNull
    public final String getOriginContractNo() {
        return this.originContractNo;
    }

    @NotNull
    public final String getPlanTechnician1Name() {
        return this.planTechnician1Name;
    }

    @NotNull
    public final String getPlanTechnician1Phone() {
        return this.planTechnician1Phone;
    }

    @NotNull
    public final String getPlanTechnician2Name() {
        return this.planTechnician2Name;
    }

    @NotNull
    public final String getPlanTechnician2Phone() {
        return this.planTechnician2Phone;
    }

    @NotNull
    public final String getPostCode() {
        return this.postCode;
    }

    @NotNull
    public final String getProductLine() {
        return this.productLine;
    }

    @NotNull
    public final String getProvince() {
        return this.province;
    }

    @NotNull
    public final String getSapSystem() {
        return this.sapSystem;
    }

    @NotNull
    public final String getStreet() {
        return this.street;
    }

    /**
     * Every setter passes its value to Intrinsics.checkNotNullParameter with the label "<set-?>" instead of a property name,
     * then stores it; if that call throws, the old value stays.
     */
    public final void setBranchCode(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.branchCode = value;
    }

    public final void setBuildingCode(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.buildingCode = value;
    }

    public final void setBuildingName(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.buildingName = value;
    }

    public final void setCity(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.city = value;
    }

    public final void setConstructionDate(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.constructionDate = value;
    }

    public final void setContractActualEndDate(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.contractActualEndDate = value;
    }

    public final void setContractEndDate(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.contractEndDate = value;
    }

    public final void setContractStartDate(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.contractStartDate = value;
    }

    /**
     * Like every setter here, this replaces only its own field and checks or updates no other.
     * Related values such as cubeNo and cubeInstalled can therefore change independently.
     */
    public final void setCubeInstalled(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.cubeInstalled = value;
    }

    public final void setCubeNo(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.cubeNo = value;
    }

    public final void setDistrict(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.district = value;
    }

    public final void setEquipmentName(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.equipmentName = value;
    }

    public final void setEquipmentNo(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.equipmentNo = value;
    }

    public final void setEquipmentType(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.equipmentType = value;
    }

    public final void setErrorStatus(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.errorStatus = value;
    }

    public final void setFrameContractNo(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.frameContractNo = value;
    }

    public final void setGovernmentNo(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.governmentNo = value;
    }

    public final void setHeartbeatTime(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.heartbeatTime = value;
    }

    public final void setHouseNo(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.houseNo = value;
    }

    /**
     * Accepts any non-null text, including an empty string; no coordinate validation takes place.
     */
    public final void setLattitude(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.lattitude = value;
    }

    public final void setLongitude(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.longitude = value;
    }

    public final void setOnlineStatus(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.onlineStatus = value;
    }

    public final void setOriginContractNo(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.originContractNo = value;
    }

    /**
     * Changing a planned technician's name does not touch the matching phone, so both setters are
     * needed to keep the pair in step.
     */
    public final void setPlanTechnician1Name(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.planTechnician1Name = value;
    }

    public final void setPlanTechnician1Phone(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.planTechnician1Phone = value;
    }

    public final void setPlanTechnician2Name(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.planTechnician2Name = value;
    }

    public final void setPlanTechnician2Phone(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.planTechnician2Phone = value;
    }

    public final void setPostCode(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.postCode = value;
    }

    public final void setProductLine(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.productLine = value;
    }

    public final void setProvince(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.province = value;
    }

    public final void setSapSystem(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.sapSystem = value;
    }

    public final void setStreet(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.street = value;
    }

    /**
     * Builds an instance whose 32 fields all hold an empty string, so every getter on a fresh
     * object returns "" rather than null.
     */
    public RecordModel() {
        // Passes one empty string per parameter in order; none is null, so no
        // checkNotNullParameter call in the full constructor throws.
        this("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
    }
}
