/*
 * Carries the details of a vehicle change as strings: owner and address, plate number, model,
 * vehicle type, use, VIN and engine number, plus registration and issue dates and the issuing
 * authority. Every accessor stores or returns its field exactly as given. Dates therefore stay as
 * text in whatever form the caller supplied, and nothing here checks the VIN or the plate format.
 */
package com.evnoto.supplier.entity;

/**
 * 变更车辆信息 实体类
 */

public class ChangeCarInfo {

    /**
     * 地址
     */
    private String address;

    /**
     * 发动机号码
     */
    private String engineNumber;

    /**
     * 发证时间
     */
    private String issueDate;

    /**
     * 车辆型号
     */
    private String model;

    /**
     * 车主
     */
    private String owner;

    /**
     * 号牌号码
     */
    private String licensePlateNumber;

    /**
     * 注册日期
     */
    private String registrationDate;

    /**
     * 使用性质
     */
    private String useNature;

    /**
     * 车辆类型
     */
    private String vehicleType;

    /**
     * vin码
     */
    private String vinCode;

    /**
     * Issuing authority, which goes with issueDate; like the other fields, it is null until it is
     * set.
     */
    private String issueAuthority;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    /**
     * Issue and registration dates are plain strings, so comparing or sorting them compares text
     * rather than calendar order unless the caller parses them first.
     */
    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public String getUseNature() {
        return useNature;
    }

    public void setUseNature(String useNature) {
        this.useNature = useNature;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Returns the VIN as it was set, with no trimming and no change of case.
     */
    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public String getIssueAuthority() {
        return issueAuthority;
    }

    public void setIssueAuthority(String issueAuthority) {
        this.issueAuthority = issueAuthority;
    }
}
