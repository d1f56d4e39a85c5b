/*
 * Plain holder for a scan outcome: five String fields, each with a getter and setter that store
 * and return the value unchanged, with no validation or defaults, so any field stays null until it
 * is set.
 */
package com.evnoto.supplier.entity;

/**
 * 扫码结果
 */
public class ScanResult {

    private String sta_id;
    private String wa_id;
    private String status;
    /**
     * Flag kept as text, so compare it with a literal's equals, which also handles null.
     */
    private String is_stick;
    private String is_receie;

    public String getSta_id() {
        return sta_id;
    }

    public void setSta_id(String sta_id) {
        this.sta_id = sta_id;
    }

    public String getWa_id() {
        return wa_id;
    }

    public void setWa_id(String wa_id) {
        this.wa_id = wa_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_stick() {
        return is_stick;
    }

    public void setIs_stick(String is_stick) {
        this.is_stick = is_stick;
    }

    public String getIs_receie() {
        return is_receie;
    }

    public void setIs_receie(String is_receie) {
        this.is_receie = is_receie;
    }
}
