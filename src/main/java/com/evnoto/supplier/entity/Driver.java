/*
 * Describes one fleet driver for listing, with an enable state and a local selection flag.
 */
package com.evnoto.supplier.entity;

/**
 * 车队司机
 */
public class Driver {

    private String sw_id;
    private String username;
    private String phone;
    private String car_num;
    /**
     * A String, so the enabled check is "1".equals(getSys_status()), which is also null-safe.
     */
    private String sys_status; //1 启用 2 禁用
    /**
     * A primitive boolean that starts false and changes only through setSelect.
     */
    private boolean select;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public String getSys_status() {
        return sys_status;
    }

    public void setSys_status(String sys_status) {
        this.sys_status = sys_status;
    }

    /**
     * Boolean getter named isSelect, following the is-prefix convention for primitive booleans.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
