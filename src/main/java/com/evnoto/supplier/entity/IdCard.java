/*
 * Holds the name and identity number read from an identity card.
 */
package com.evnoto.supplier.entity;

/**
 * 身份证识别结果
 */
public class IdCard {

    private String name;//姓名
    /**
     * Kept as a String so that leading zeros and any non-digit character survive.
     */
    private String idNumber;//身份证号

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }
}
