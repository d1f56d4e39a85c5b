/*
 * Groups option lists for five vehicle attributes, using the same names as the dictionary-coded
 * fields in Car, and each entry holds an id, a name and a selection flag. Each list is stored and
 * returned by reference, so a change made through a getter changes this object.
 */
package com.evnoto.supplier.entity;

import java.util.List;

public class CarInfo {

    /**行驶证能源类型*/
    private List<CInfo> dynamic_type;

    /**车轴个数*/
    private List<CInfo> axle_num;

    /**排放标准*/
    private List<CInfo> emission;

    /**车牌颜色*/
    private List<CInfo> plate_color;

    /**使用性质*/
    private List<CInfo> van_use;


    public List<CInfo> getDynamic_type() {
        return dynamic_type;
    }

    public void setDynamic_type(List<CInfo> dynamic_type) {
        this.dynamic_type = dynamic_type;
    }

    public List<CInfo> getAxle_num() {
        return axle_num;
    }

    public void setAxle_num(List<CInfo> axle_num) {
        this.axle_num = axle_num;
    }

    public List<CInfo> getEmission() {
        return emission;
    }

    public void setEmission(List<CInfo> emission) {
        this.emission = emission;
    }

    public List<CInfo> getPlate_color() {
        return plate_color;
    }

    public void setPlate_color(List<CInfo> plate_color) {
        this.plate_color = plate_color;
    }

    public List<CInfo> getVan_use() {
        return van_use;
    }

    public void setVan_use(List<CInfo> van_use) {
        this.van_use = van_use;
    }

    /**
     * CInfo is a non-static inner class, so each CInfo must be created from an enclosing CarInfo
     * instance.
     */
    public class CInfo{
        private int id;
        private String name;
        /**
         * Starts false, so every new entry is unselected until setSelect(true) is called.
         */
        private boolean isSelect = false;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
