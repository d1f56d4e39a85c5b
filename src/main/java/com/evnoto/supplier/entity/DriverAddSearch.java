/*
 * Holds the details of a driver found by a lookup: two identifiers, name, identity and licence
 * numbers, a type, phone and email, and a second name/number pair kept in tel_name and tel_num.
 * Every field is a String with plain getters and setters, and nothing is checked.
 */
package com.evnoto.supplier.entity;

/**
 * 查找司机
 */
public class DriverAddSearch {

    private String s_id;
    private String sw_id;
    private String username;
    private String id_card;
    private String license_num;
    /**
     * A coded value kept as text; compare it as a string, not as a number.
     */
    private String type;
    private String phone;
    private String email;
    /**
     * tel_name and tel_num belong together as one contact entry, set and read separately.
     */
    private String tel_name;
    private String tel_num;

    /**
     * s_id and sw_id are two distinct identifiers; neither getter falls back to the other.
     */
    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public String getSw_id() {
        return sw_id;
    }

    public void setSw_id(String sw_id) {
        this.sw_id = sw_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getLicense_num() {
        return license_num;
    }

    public void setLicense_num(String license_num) {
        this.license_num = license_num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTel_name() {
        return tel_name;
    }

    public void setTel_name(String tel_name) {
        this.tel_name = tel_name;
    }

    public String getTel_num() {
        return tel_num;
    }

    public void setTel_num(String tel_num) {
        this.tel_num = tel_num;
    }
}
