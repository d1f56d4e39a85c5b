/*
 * Holds one vehicle's plate colour (both its id and its display text), its plate number and its
 * total mass as Strings, read and written through plain accessors.
 */
package com.evnoto.supplier.entity;

/**
 * 单车供应商的车辆信息; any field may be null.
 */
public class SingleCarInfo {

    private String plate_color;//车牌颜色id
    private String plate_color_n;//车牌颜色
    private String num;//车牌号
    /**
     * Stored as text, so any arithmetic needs parsing first, and a null or blank value must be
     * handled before that.
     */
    private String total_weight;//总质量

    public String getPlate_color() {
        return plate_color;
    }

    public void setPlate_color(String plate_color) {
        this.plate_color = plate_color;
    }

    public String getPlate_color_n() {
        return plate_color_n;
    }

    public void setPlate_color_n(String plate_color_n) {
        this.plate_color_n = plate_color_n;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTotal_weight() {
        return total_weight;
    }

    public void setTotal_weight(String total_weight) {
        this.total_weight = total_weight;
    }
}
