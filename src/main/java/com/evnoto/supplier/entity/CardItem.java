/*
 * Holds three option lists of id-name items for plate colour, motor-vehicle type and registration
 * type, each stored and returned by reference.
 */
package com.evnoto.supplier.entity;

import java.util.List;

public class CardItem {

    /**
     * 车牌颜色
     */
    private List<Item> plate_color;

    /**
     * 机动车
     */
    private List<Item> license_type;

    /**
     * 注册登记
     */
    private List<Item> approved_type;

    public List<Item> getPlate_color() {
        return plate_color;
    }

    public void setPlate_color(List<Item> plate_color) {
        this.plate_color = plate_color;
    }

    public List<Item> getLicense_type() {
        return license_type;
    }

    public void setLicense_type(List<Item> license_type) {
        this.license_type = license_type;
    }

    public List<Item> getApproved_type() {
        return approved_type;
    }

    public void setApproved_type(List<Item> approved_type) {
        this.approved_type = approved_type;
    }

    /**
     * Item is a non-static inner class, so creating one needs an enclosing CardItem, and its id is
     * a String, unlike the int id used by the CInfo entries in CarInfo.
     */
    public class Item {
        private String id;
        private String name;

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
    }
}
