/*
 * Wraps one list of Info entries under data, the same element type NewHomeBean uses for its task
 * list.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 首页滚动信息
 */
public class HomeOrderInfo {

    private List<Info> data;

    /**
     * Returns the stored list or null when never set.
     */
    public List<Info> getData() {
        return data;
    }

    public void setData(List<Info> data) {
        this.data = data;
    }
}
