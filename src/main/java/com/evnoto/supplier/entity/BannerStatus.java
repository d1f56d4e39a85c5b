/*
 * A single-field holder: msg is stored and returned unchanged.
 */
package com.evnoto.supplier.entity;

/**
 * 平台申请状态（结果在 code 中）
 */
public class BannerStatus {

    private String msg; //驳回原因

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
