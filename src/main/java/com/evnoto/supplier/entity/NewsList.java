/*
 * Holds one page of news items, each a NoticeBean, and a flag for whether more exist.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 资讯列表
 */
public class NewsList {

    /**
     * A primitive that defaults to false, so a paging loop ends when it is never set.
     */
    private boolean has_more;
    private List<NoticeBean> list;

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    /**
     * Returns the stored list or null.
     */
    public List<NoticeBean> getList() {
        return list;
    }

    public void setList(List<NoticeBean> list) {
        this.list = list;
    }
}
