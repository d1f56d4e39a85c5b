/*
 * Wraps the list of vehicles currently online in a code/msg/data envelope, the same shape HandTask
 * uses. Each Datas entry holds coordinates, plate number, driver name and phone, plus an address
 * string that can be filled in after the coordinates are resolved.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 在线车辆
 */
public class OnLineWatcher {

    /**
     * Primitive int that reads 0 when never set.
     */
    private int code;
    private String msg;
    /**
     * Null until setData runs; check for null before iterating.
     */
    private List<Datas> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Datas> getData() {
        return data;
    }

    public void setData(List<Datas> data) {
        this.data = data;
    }

    /**
     * A non-static inner class; a standalone entry needs an enclosing OnLineWatcher, as in
     * watcher.new Datas().
     */
    public class Datas {

        /**
         * lat and lng are text and must be parsed to doubles before being placed on a map.
         */
        private String lat;
        private String lng;
        private String car_num;
        private String username;
        private String phone;
        /**
         * Can stay null until setAddress is called, so a display should allow for it being absent.
         */
        private String address; //逆地理编码得到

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

        public String getCar_num() {
            return car_num;
        }

        public void setCar_num(String car_num) {
            this.car_num = car_num;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        /**
         * The one place the address changes; the other fields are unaffected.
         */
        public void setAddress(String address) {
            this.address = address;
        }
    }
}
