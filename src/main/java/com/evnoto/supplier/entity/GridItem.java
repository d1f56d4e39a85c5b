/*
 * One home-screen to-do tile with type, name and val text fields, the same three fields as
 * HomeData.Pend but a separate type.
 */
package com.evnoto.supplier.entity;

/**
 * 首页待办格子
 */
public class GridItem {

    /**
     * val is text, so a numeric badge needs parsing.
     */
    private String type;
    private String name;
    private String val;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
