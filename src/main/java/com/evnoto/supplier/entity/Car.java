/*
 * Holds one vehicle's record as plain fields, each with a getter and a setter that store or return
 * the value as given, with no checks or conversion. Plate, weights and box dimensions are strings,
 * while vehicle type, energy type and axle count are ints that read as 0 until set.
 */
package com.evnoto.supplier.entity;

/**
 * 车辆实体类
 */
public class Car {

    /**
     * 	ID
     */
    private String vehicle_id;

    /**
     * 车牌号
     */
    private String num;

    /**
     *  车辆类型 1-大车 0-小车
     */
    private int vehicle_type;

    /**
     * 行驶证能源类型(数据字典)
     */
    private int dynamic_type;

    /**
     * 总质量（kg）
     */
    private String total_weight;

    /**
     * 额定载质量（kg）
     */
    private String maxWeight;

    /**
     * 货箱内长（cm）
     */
    private String vehicle_length;

    /**
     * 货箱内宽（cm）
     */
    private String vehicle_width;

    /**
     * 货箱内高（cm）
     */
    private String vehicle_height;

    /**
     * 车轴个数(数据字典)
     */
    private int axle_num;

    /**
     * 排放标准(数据字典)
     */
    private String emission;

    /**
     * 车牌颜色(数据字典)
     */
    private String plate_color;

    /**
     * ETC(数据字典)
     */
    private String isetc;

    /**
     * 使用性质(数据字典)
     */
    private String van_use;

    public String getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * A Car whose type was never set returns 0, which the field's note maps to a small car, so an
     * unset type cannot be told apart from a real small-car value.
     */
    public int getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(int vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public int getDynamic_type() {
        return dynamic_type;
    }

    public void setDynamic_type(int dynamic_type) {
        this.dynamic_type = dynamic_type;
    }

    /**
     * Total weight, rated load and the box length, width and height are all strings, so a caller
     * that compares or adds them must parse them first and handle null or non-numeric text itself.
     */
    public String getTotal_weight() {
        return total_weight;
    }

    public void setTotal_weight(String total_weight) {
        this.total_weight = total_weight;
    }

    public String getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(String maxWeight) {
        this.maxWeight = maxWeight;
    }

    public String getVehicle_length() {
        return vehicle_length;
    }

    public void setVehicle_length(String vehicle_length) {
        this.vehicle_length = vehicle_length;
    }

    public String getVehicle_width() {
        return vehicle_width;
    }

    public void setVehicle_width(String vehicle_width) {
        this.vehicle_width = vehicle_width;
    }

    public String getVehicle_height() {
        return vehicle_height;
    }

    public void setVehicle_height(String vehicle_height) {
        this.vehicle_height = vehicle_height;
    }

    /**
     * Axle count is a dictionary code held as an int, so an unset count reads as 0 rather than
     * null and cannot be told apart from a count explicitly set to 0.
     */
    public int getAxle_num() {
        return axle_num;
    }

    public void setAxle_num(int axle_num) {
        this.axle_num = axle_num;
    }

    public String getEmission() {
        return emission;
    }

    public void setEmission(String emission) {
        this.emission = emission;
    }

    public String getPlate_color() {
        return plate_color;
    }

    public void setPlate_color(String plate_color) {
        this.plate_color = plate_color;
    }

    /**
     * ETC, emission, plate colour and use are dictionary codes kept as strings, unlike axle count
     * and energy type, which are ints, so any comparison against a dictionary entry has to match
     * each field's type.
     */
    public String getIsetc() {
        return isetc;
    }

    public void setIsetc(String isetc) {
        this.isetc = isetc;
    }

    public String getVan_use() {
        return van_use;
    }

    public void setVan_use(String van_use) {
        this.van_use = van_use;
    }
}
