/*
 * Same shape as SortBean but holds a MsgBean2, and the property is still named msgBean, so both
 * classes have the same accessor names.
 */
package com.evnoto.supplier.entity;

public class SortBean2 {

    private String id;

    private MsgBean2 msgBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MsgBean2 getMsgBean() {
        return msgBean;
    }

    public void setMsgBean(MsgBean2 msgBean) {
        this.msgBean = msgBean;
    }
}
