/*
 * Holds the site, warehouse and warehouse point ids of a QR code, plus a flag for whether the code
 * is for a warehouse point.
 */
package com.evnoto.supplier.entity;

/**
 * 二维码实体类
 */
public class QrCode {

    /**
     * 	站点ID
     */
    private String sta_id;

    /**
     * 仓库ID
     */
    private String wa_id;

    /**
     * 仓点ID
     */
    private String dp_id;

    /**
     * 是否是仓点 1是 0不是
     */
    private String is_type;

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

    public String getDp_id() {
        return dp_id;
    }

    public void setDp_id(String dp_id) {
        this.dp_id = dp_id;
    }

    /**
     * The flag is a string, "1" for a warehouse point and "0" otherwise per its note, so compare
     * it with equals rather than as a number; null means it was never set.
     */
    public String getIs_type() {
        return is_type;
    }

    public void setIs_type(String is_type) {
        this.is_type = is_type;
    }
}
