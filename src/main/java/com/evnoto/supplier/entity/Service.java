/*
 * Pairs a service id with its title; both are strings that are stored and returned unchanged.
 */
package com.evnoto.supplier.entity;

/**
 * 服务的ID和服务名称
 */
public class Service {

    /**服务的ID*/
    private String dstid;

    /**标题*/
    private String title;

    public String getDstid() {
        return dstid;
    }

    public void setDstid(String dstid) {
        this.dstid = dstid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
