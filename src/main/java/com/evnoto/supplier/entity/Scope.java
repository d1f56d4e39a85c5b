/*
 * Mutable id-and-name entry. The id and name start null and the select flag starts false, because
 * no constructor or initializer sets them.
 */
package com.evnoto.supplier.entity;

/**
 * 经营范围 / 运输方式 / 运输类型 entry; select is the pickers' own flag.
 */
public class Scope {

    private String id;
    private String name;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
