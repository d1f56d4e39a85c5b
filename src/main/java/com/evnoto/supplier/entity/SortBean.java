/*
 * Pairs a string id with one MsgBean; the class itself defines no ordering or comparison.
 */
package com.evnoto.supplier.entity;

public class SortBean {

    private String id;

    private MsgBean msgBean;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MsgBean getMsgBean() {
        return msgBean;
    }

    public void setMsgBean(MsgBean msgBean) {
        this.msgBean = msgBean;
    }
}
