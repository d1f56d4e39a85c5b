/*
 * Carries one task order's header data together with its per-shipment rows as a plain mutable bean
 * with no logic of its own: every value goes in through a setter and comes back unchanged from its
 * getter. The top-level fields describe the order as a whole, while each ListBean in list holds
 * one row's sender, receiver, cargo, coordinates and state. Several names appear at both levels
 * (countdown, reject_remarks, is_fa, is_dp_wa), and the two copies are separate fields that
 * nothing here keeps in step.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with is_onekey at 0
 * and every other field, including vehicle_info and list, null until a setter fills it.
 */
public class TaskOrderDetail2 {

    /**
     * Unlike the other flags this one is a primitive int, so an unset value reads as 0 rather than
     * null, and 0 is also one of its listed values; callers cannot tell "not supplied" from an
     * explicit 0.
     */
    private int is_onekey;//是否一件代发 0否 1是
    /**
     * Typed with a class nested inside TaskItemInfo.ListBean, so this bean depends on that class's
     * shape; it is a single object rather than a list and stays null when absent.
     */
    private TaskItemInfo.ListBean.Vehicle vehicle_info;
    private String reject_remarks;//拒绝详情

    /**
     * These flags are Strings, not an int like is_onekey, so checks must compare text (for example
     * "1".equals(is_fa)) and a null value has to be handled before calling methods on it.
     */
    private String is_dp_wa;//是否需要运费保险暂存
    private String is_fa;//是否需要运费垫付
    private String is_stick;//是否存在倒签单
    /**
     * Nothing here restricts the value to the listed codes; any other text, or null, is stored and
     * returned as is.
     */
    private String type;//任务单是否查看预警:   1为提醒异常    2为超时车辆    3为超时明细

    /**
     * Every identifier is kept as a String exactly as supplied, with no parsing or format check,
     * so ids that look numeric still compare by text ("07" and "7" differ).
     */
    private String id;
    private String o_id;
    private String t_id;
    private String co_id;
    private String s_id;
    private String u_id;
    private String source;
    private String car_require;//	车辆需求：1 单车 2多拖
    private String dp_ids;
    private String wa_ids;
    private String sta_num;//运单号
    private String status;
    private String s_type;
    private String is_sta_type;
    /**
     * Price, counts, weight and volume are held as Strings, so any arithmetic needs explicit
     * parsing that copes with null, empty or non-numeric text.
     */
    private String price;
    private String all_num;
    private String ta_id;
    private String pick_type;
    private String all_pnum;
    private String all_weight;
    /**
     * Independent of ListBean.countdown; setting one leaves the other untouched.
     */
    private String countdown;
    private String settle_sty;
    private String all_volume;
    private String t_name;
    /**
     * Kept as raw text; no date parsing or time-zone handling is done here, so ordering by it
     * depends on the text format.
     */
    private String create_time;

    /**
     * Returns 0 when the value was never set, because the field is a primitive.
     */
    public int getIs_onekey() {
        return is_onekey;
    }

    public void setIs_onekey(int is_onekey) {
        this.is_onekey = is_onekey;
    }

    /**
     * Returns the stored object itself, so changes made through it affect this order's vehicle
     * data.
     */
    public TaskItemInfo.ListBean.Vehicle getVehicle_info() {
        return vehicle_info;
    }

    public void setVehicle_info(TaskItemInfo.ListBean.Vehicle vehicle_info) {
        this.vehicle_info = vehicle_info;
    }

    public String getIs_dp_wa() {
        return is_dp_wa;
    }

    public void setIs_dp_wa(String is_dp_wa) {
        this.is_dp_wa = is_dp_wa;
    }

    public String getIs_fa() {
        return is_fa;
    }

    public void setIs_fa(String is_fa) {
        this.is_fa = is_fa;
    }

    public String getIs_stick() {
        return is_stick;
    }

    public void setIs_stick(String is_stick) {
        this.is_stick = is_stick;
    }

    public String getReject_remarks() {
        return reject_remarks;
    }

    public void setReject_remarks(String reject_remarks) {
        this.reject_remarks = reject_remarks;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSta_num() {
        return sta_num;
    }

    public void setSta_num(String sta_num) {
        this.sta_num = sta_num;
    }

    public String getT_id() {
        return t_id;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCo_id() {
        return co_id;
    }

    public void setCo_id(String co_id) {
        this.co_id = co_id;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSettle_sty() {
        return settle_sty;
    }

    public void setSettle_sty(String settle_sty) {
        this.settle_sty = settle_sty;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public String getS_type() {
        return s_type;
    }

    public void setS_type(String s_type) {
        this.s_type = s_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPick_type() {
        return pick_type;
    }

    public void setPick_type(String pick_type) {
        this.pick_type = pick_type;
    }

    public String getDp_ids() {
        return dp_ids;
    }

    public void setDp_ids(String dp_ids) {
        this.dp_ids = dp_ids;
    }

    public String getO_id() {
        return o_id;
    }

    public void setO_id(String o_id) {
        this.o_id = o_id;
    }

    public String getTa_id() {
        return ta_id;
    }

    public void setTa_id(String ta_id) {
        this.ta_id = ta_id;
    }

    public String getCar_require() {
        return car_require;
    }

    public void setCar_require(String car_require) {
        this.car_require = car_require;
    }

    public String getWa_ids() {
        return wa_ids;
    }

    public void setWa_ids(String wa_ids) {
        this.wa_ids = wa_ids;
    }

    public String getAll_num() {
        return all_num;
    }

    public void setAll_num(String all_num) {
        this.all_num = all_num;
    }

    public String getAll_pnum() {
        return all_pnum;
    }

    public void setAll_pnum(String all_pnum) {
        this.all_pnum = all_pnum;
    }

    public String getAll_weight() {
        return all_weight;
    }

    public void setAll_weight(String all_weight) {
        this.all_weight = all_weight;
    }

    public String getAll_volume() {
        return all_volume;
    }

    public void setAll_volume(String all_volume) {
        this.all_volume = all_volume;
    }


    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public String getIs_sta_type() {
        return is_sta_type;
    }

    public void setIs_sta_type(String is_sta_type) {
        this.is_sta_type = is_sta_type;
    }

    public String getT_name() {
        return t_name;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }

    /**
     * Declared after the accessors but part of the same object; it is null until setList is
     * called, and a null list and an empty list are distinct states that callers must both handle.
     */
    private List<ListBean> list;

    /**
     * Returns the stored list itself, not a copy, so adding, removing or reordering through the
     * result changes this order's rows directly.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes the caller makes to that
     * list show up here too.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A non-static inner class, so creating a row with new needs an enclosing TaskOrderDetail2
     * (outer.new ListBean()), and each row holds a hidden reference to that outer object.
     */
    public class ListBean {
        private String serial_num;
        private String goodsNum;
        /**
         * Per-row value, separate from the order-level countdown field.
         */
        private String countdown;
        private String goodsJnum;
        /**
         * Named in camelCase, unlike the order's snake_case all_weight and all_volume, so any
         * mapping by field name must use the exact spelling at each level.
         */
        private String allWeight;
        private String allVolume;
        private String arrivalTime;
        /**
         * The s_ and r_ prefixed fields come in matching pairs (city, info, contact name, phone,
         * province, town, longitude, latitude), one set for each end of the row; nothing links or
         * validates them against each other.
         */
        private String s_city;
        private String r_city;
        private String send_name;
        private String s_info;
        private String receive_name;
        private String r_info;
        private String s_tel_name;
        private String s_phone;
        private String r_tel_name;
        private String r_phone;
        private String dp_id;//代配id
        private String trans_type;//运输方式：1火车 2客车 3货车 9城配 11汽运
        private String is_fa;//是否运费垫付:0是 1否
        private String is_dp_wa;//是否保险暂存:0是 1否
        private String s_province;//省份
        private String r_province;
        private String s_town;//城镇
        private String r_town;
        private String reject_remarks;//拒绝详情
        private String reject_time;//拒绝时间
        /**
         * Starts false for every new row and, being a primitive, is never null, unlike every other
         * field in this class.
         */
        private boolean isChecked = false;
        private String d_status;//状态
        /**
         * Coordinates are kept as text, so any map or distance use must parse them and cope with
         * null or empty values.
         */
        private String r_lng;//经度
        private String r_lat;//纬度
        private String s_lng;//经度
        private String s_lat;//纬度

        private String g_name;//物品名称

        public String getS_lng() {
            return s_lng;
        }

        public void setS_lng(String s_lng) {
            this.s_lng = s_lng;
        }

        public String getS_lat() {
            return s_lat;
        }

        public void setS_lat(String s_lat) {
            this.s_lat = s_lat;
        }

        public String getG_name() {
            return g_name;
        }

        public void setG_name(String g_name) {
            this.g_name = g_name;
        }

        /**
         * With the pair isChecked/setChecked, JavaBeans-style introspection sees a property called
         * checked, while anything that maps by field name sees isChecked.
         */
        public boolean isChecked() {
            return isChecked;
        }

        /**
         * The parameter is named checked, so the bare assignment reaches the field without needing
         * this.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getIs_fa() {
            return is_fa;
        }

        public void setIs_fa(String is_fa) {
            this.is_fa = is_fa;
        }

        public String getIs_dp_wa() {
            return is_dp_wa;
        }

        public void setIs_dp_wa(String is_dp_wa) {
            this.is_dp_wa = is_dp_wa;
        }

        public String getTrans_type() {
            return trans_type;
        }

        public void setTrans_type(String trans_type) {
            this.trans_type = trans_type;
        }

        public String getD_status() {
            return d_status;
        }

        public void setD_status(String d_status) {
            this.d_status = d_status;
        }

        /**
         * Returned as raw text with no date conversion.
         */
        public String getReject_time() {
            return reject_time;
        }

        public void setReject_time(String reject_time) {
            this.reject_time = reject_time;
        }

        public String getReject_remarks() {
            return reject_remarks;
        }

        public void setReject_remarks(String reject_remarks) {
            this.reject_remarks = reject_remarks;
        }

        public String getR_lng() {
            return r_lng;
        }

        public void setR_lng(String r_lng) {
            this.r_lng = r_lng;
        }

        public String getR_lat() {
            return r_lat;
        }

        public void setR_lat(String r_lat) {
            this.r_lat = r_lat;
        }

        public String getDp_id() {
            return dp_id;
        }

        public void setDp_id(String dp_id) {
            this.dp_id = dp_id;
        }

        /**
         * Row accessors below only read or write their own field; none of them consult the
         * enclosing order.
         */
        public String getSerial_num() {
            return serial_num;
        }

        public void setSerial_num(String serial_num) {
            this.serial_num = serial_num;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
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

        public String getArrivalTime() {
            return arrivalTime;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public String getS_city() {
            return s_city;
        }

        public void setS_city(String s_city) {
            this.s_city = s_city;
        }

        public String getR_city() {
            return r_city;
        }

        public void setR_city(String r_city) {
            this.r_city = r_city;
        }

        public String getSend_name() {
            return send_name;
        }

        public void setSend_name(String send_name) {
            this.send_name = send_name;
        }

        public String getS_info() {
            return s_info;
        }

        public void setS_info(String s_info) {
            this.s_info = s_info;
        }

        public String getReceive_name() {
            return receive_name;
        }

        public void setReceive_name(String receive_name) {
            this.receive_name = receive_name;
        }

        public String getR_info() {
            return r_info;
        }

        public void setR_info(String r_info) {
            this.r_info = r_info;
        }

        public String getS_province() {
            return s_province;
        }

        public void setS_province(String s_province) {
            this.s_province = s_province;
        }

        public String getR_province() {
            return r_province;
        }

        public void setR_province(String r_province) {
            this.r_province = r_province;
        }

        public String getS_town() {
            return s_town;
        }

        public void setS_town(String s_town) {
            this.s_town = s_town;
        }

        public String getR_town() {
            return r_town;
        }

        public void setR_town(String r_town) {
            this.r_town = r_town;
        }

        public String getS_tel_name() {
            return s_tel_name;
        }

        public void setS_tel_name(String s_tel_name) {
            this.s_tel_name = s_tel_name;
        }

        public String getS_phone() {
            return s_phone;
        }

        public void setS_phone(String s_phone) {
            this.s_phone = s_phone;
        }

        public String getR_tel_name() {
            return r_tel_name;
        }

        public void setR_tel_name(String r_tel_name) {
            this.r_tel_name = r_tel_name;
        }

        public String getR_phone() {
            return r_phone;
        }

        public void setR_phone(String r_phone) {
            this.r_phone = r_phone;
        }

        /**
         * Returns this row's own countdown, not the order-level value from the enclosing object's
         * getCountdown.
         */
        public String getCountdown() {
            return countdown;
        }

        public void setCountdown(String countdown) {
            this.countdown = countdown;
        }
    }

}
