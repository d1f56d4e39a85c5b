/*
 * Wraps a vehicle list response. list holds one ListBean per vehicle, with its id, num, type and
 * status, all kept as Strings, and it may be null if never set.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 车辆列表
 */
public class VehicleGetResult {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * ListBean is an inner, not static, class, so creating one in code needs an enclosing
     * VehicleGetResult, as in result.new ListBean().
     */
    public class ListBean {

        private String vehicle_id;
        private String num;
        private String vehicle_type;
        /**
         * Stored as text, so a check for the enabled case compares with "1" using equals.
         */
        private String sys_status; //1 启用

        public String getVehicle_id() {
            return vehicle_id;
        }

        public void setVehicle_id(String vehicle_id) {
            this.vehicle_id = vehicle_id;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getVehicle_type() {
            return vehicle_type;
        }

        public void setVehicle_type(String vehicle_type) {
            this.vehicle_type = vehicle_type;
        }

        public String getSys_status() {
            return sys_status;
        }

        public void setSys_status(String sys_status) {
            this.sys_status = sys_status;
        }
    }
}
