/*
 * Holds the home-screen statistics: several counters kept as text plus three lists, namely pending
 * items, images and coordinates. Each list uses its own nested non-static type, so elements are
 * built as data.new Pend(), data.new Img() or data.new Location(). Every list getter returns the
 * stored reference, which is null until its setter runs.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 首页统计
 */
public class HomeData {

    /**
     * Counters such as pending_num, s_task_num and intransit_num are Strings, so showing them
     * needs no conversion but adding them does, and Integer.parseInt throws on null or blank.
     */
    private String pending_num;
    private String enter;
    private String s_task_num;
    private String waybill;
    private String intransit_num;
    /**
     * Kept independent of pending_num; nothing here makes the list size match that counter.
     */
    private List<Pend> pending;
    private List<Img> img_list;
    private List<Location> location;

    public String getPending_num() {
        return pending_num;
    }

    public void setPending_num(String pending_num) {
        this.pending_num = pending_num;
    }

    public String getEnter() {
        return enter;
    }

    public void setEnter(String enter) {
        this.enter = enter;
    }

    public String getS_task_num() {
        return s_task_num;
    }

    public void setS_task_num(String s_task_num) {
        this.s_task_num = s_task_num;
    }

    public String getWaybill() {
        return waybill;
    }

    public void setWaybill(String waybill) {
        this.waybill = waybill;
    }

    public String getIntransit_num() {
        return intransit_num;
    }

    public void setIntransit_num(String intransit_num) {
        this.intransit_num = intransit_num;
    }

    public List<Pend> getPending() {
        return pending;
    }

    public void setPending(List<Pend> pending) {
        this.pending = pending;
    }

    public List<Img> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<Img> img_list) {
        this.img_list = img_list;
    }

    public List<Location> getLocation() {
        return location;
    }

    public void setLocation(List<Location> location) {
        this.location = location;
    }

    /**
     * Has the same three fields as GridItem but is a distinct type, so a List<Pend> cannot be used
     * where a List<GridItem> is expected without copying.
     */
    public class Pend {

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

    /**
     * Differs from NewHomeBean.Img, which adds t_id and com_name; the two are not interchangeable.
     */
    public class Img {

        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * lat and lng are text and must be parsed to doubles before being placed on a map.
     */
    public class Location {

        private String lat;
        private String lng;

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
    }
}
