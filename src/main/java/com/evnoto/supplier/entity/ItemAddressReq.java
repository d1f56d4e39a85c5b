/*
 * Represents one area entry for the address selector, with a name, its own id and its parent's id,
 * and exposes the name through the CityInterface contract.
 */
package com.evnoto.supplier.entity;

import com.evnoto.supplier.callback.CityInterface;

/**
 * One entry of the address selector's list.
 */
public class ItemAddressReq implements CityInterface {

    private String areaName;
    private String id;
    /**
     * Links an entry to its parent entry, so a list of these can be grouped level by level by
     * matching parentId against id.
     */
    private String parentId;

    /**
     * The only getter for areaName; code that works through CityInterface reads the area name
     * under the name getCityName.
     */
    @Override
    public String getCityName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
