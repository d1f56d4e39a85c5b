/*
 * Holds one page of a device's position track: a flag for whether another page exists plus the
 * points of this page, each with coordinates, a point type and a creation time, all as text.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 设备轨迹
 */
public class DeviceLocation {

    /**
     * Defaults to false when never set, so a caller that keeps fetching while it is true stops
     * after this page.
     */
    private boolean has_next;
    private List<InfoList> list;

    public boolean isHas_next() {
        return has_next;
    }

    public void setHas_next(boolean has_next) {
        this.has_next = has_next;
    }

    public List<InfoList> getList() {
        return list;
    }

    public void setList(List<InfoList> list) {
        this.list = list;
    }

    /**
     * A non-static inner class, so a standalone instance needs an enclosing DeviceLocation, as in
     * location.new InfoList().
     */
    public class InfoList {

        /**
         * lat and lng are Strings, so they must be parsed, for example with Double.parseDouble,
         * before use as numbers.
         */
        private String lat;
        private String lng;
        private String type; //1 起点 2 当前位置
        private String createtime;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
