/*
 * Holds one list row: task id, warehouse point name, supplier name, update time and site id, each
 * a string with plain accessors.
 */
package com.evnoto.supplier.entity;

/**
 * 列表返回的信息
 */
public class Info {

    /**任务ID*/
    private String t_id;

    /**仓点名称*/
    private String pl_name;

    /**供应商名称*/
    private String supplier_name;

    /**更新日期时间*/
    private String update_time;

    /**站点ID*/
    private String s_id;

    public String getT_id() {
        return t_id;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }

    public String getPl_name() {
        return pl_name;
    }

    public void setPl_name(String pl_name) {
        this.pl_name = pl_name;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    /**
     * The update time is returned as it was set, so ordering rows by it compares text unless the
     * caller parses it.
     */
    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }
}
