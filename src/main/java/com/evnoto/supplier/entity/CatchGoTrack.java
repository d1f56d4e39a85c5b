/*
 * Holds a transport-tracking reply. abnormal is the list of reported StateInfo records, the same
 * type StateDialog lists, and list holds one ListBean per tracked shipment. Each ListBean keeps
 * sender and receiver coordinates and regions, an optional device id and start time, the driver's
 * position, cargo totals and a time_status list of Status steps. Every value is a string, so
 * coordinates and times must be parsed before use, and the inner classes are non-static, so each
 * needs an enclosing instance.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 运输跟踪
 */
public class CatchGoTrack {

    /**
     * Null until set, so check for both null and empty before handing it to a list view.
     */
    private List<StateInfo> abnormal; //上报记录
    private List<ListBean> list;

    public List<StateInfo> getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(List<StateInfo> abnormal) {
        this.abnormal = abnormal;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public class ListBean {

        private String dp_id;
        /**
         * A device check has to treat "0", the empty string and an unset null all as no device;
         * testing only for null would count "0" as a device.
         */
        private String equipment_id; //设备号，"0" 或空为无设备
        /**
         * Only meaningful alongside an equipment_id, and nothing here clears it when the id is "0"
         * or empty.
         */
        private String equipment_starttime;
        /**
         * Coordinates are strings, so call Double.parseDouble on each before placing a marker;
         * parsing throws on empty or null, so guard against both first.
         */
        private String s_lat;
        private String s_lng;
        private String r_lat;
        private String r_lng;
        /**
         * Because an unknown position is an empty string, parsing it without a check throws
         * NumberFormatException; test for empty before reading driver_lat or driver_lng.
         */
        private String driver_lat; //司机位置，未知为空
        private String driver_lng;
        /**
         * The s_ fields are the sending region and the r_ fields the receiving region, stored as
         * separate parts that must be joined for display.
         */
        private String s_province;
        private String s_city;
        private String s_town;
        private String r_province;
        private String r_city;
        private String r_town;
        private String goodsJnum;
        private String allWeight;
        private String allVolume;
        /**
         * Kept in whatever order it was set, and nothing here sorts it by time, so a screen that
         * needs chronological order must sort it itself.
         */
        private List<Status> time_status; //状态记录

        public String getDp_id() {
            return dp_id;
        }

        public void setDp_id(String dp_id) {
            this.dp_id = dp_id;
        }

        public String getEquipment_id() {
            return equipment_id;
        }

        public void setEquipment_id(String equipment_id) {
            this.equipment_id = equipment_id;
        }

        public String getEquipment_starttime() {
            return equipment_starttime;
        }

        public void setEquipment_starttime(String equipment_starttime) {
            this.equipment_starttime = equipment_starttime;
        }

        public String getS_lat() {
            return s_lat;
        }

        public void setS_lat(String s_lat) {
            this.s_lat = s_lat;
        }

        public String getS_lng() {
            return s_lng;
        }

        public void setS_lng(String s_lng) {
            this.s_lng = s_lng;
        }

        public String getR_lat() {
            return r_lat;
        }

        public void setR_lat(String r_lat) {
            this.r_lat = r_lat;
        }

        public String getR_lng() {
            return r_lng;
        }

        public void setR_lng(String r_lng) {
            this.r_lng = r_lng;
        }

        public String getDriver_lat() {
            return driver_lat;
        }

        public void setDriver_lat(String driver_lat) {
            this.driver_lat = driver_lat;
        }

        public String getDriver_lng() {
            return driver_lng;
        }

        public void setDriver_lng(String driver_lng) {
            this.driver_lng = driver_lng;
        }

        public String getS_province() {
            return s_province;
        }

        public void setS_province(String s_province) {
            this.s_province = s_province;
        }

        public String getS_city() {
            return s_city;
        }

        public void setS_city(String s_city) {
            this.s_city = s_city;
        }

        public String getS_town() {
            return s_town;
        }

        public void setS_town(String s_town) {
            this.s_town = s_town;
        }

        public String getR_province() {
            return r_province;
        }

        public void setR_province(String r_province) {
            this.r_province = r_province;
        }

        public String getR_city() {
            return r_city;
        }

        public void setR_city(String r_city) {
            this.r_city = r_city;
        }

        public String getR_town() {
            return r_town;
        }

        public void setR_town(String r_town) {
            this.r_town = r_town;
        }

        public String getGoodsJnum() {
            return goodsJnum;
        }

        public void setGoodsJnum(String goodsJnum) {
            this.goodsJnum = goodsJnum;
        }

        public String getAllWeight() {
            return allWeight;
        }

        public void setAllWeight(String allWeight) {
            this.allWeight = allWeight;
        }

        public String getAllVolume() {
            return allVolume;
        }

        public void setAllVolume(String allVolume) {
            this.allVolume = allVolume;
        }

        public List<Status> getTime_status() {
            return time_status;
        }

        public void setTime_status(List<Status> time_status) {
            this.time_status = time_status;
        }

        /**
         * Building a Status needs a ListBean instance, since it is a non-static inner class nested
         * two levels deep.
         */
        public class Status {

            private String name; //状态
            private String time;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
