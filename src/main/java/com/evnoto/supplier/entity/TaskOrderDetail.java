/*
 * Describes one task order. It holds ids for the order, task, warehouse points, warehouses,
 * supplier and cargo owner, along with piece, weight and volume totals, grouping and consolidation
 * flags, vehicle data, price, settlement style, status and a countdown, plus a nested page of
 * order rows. Fields and accessors are interleaved, and every accessor only stores or returns its
 * field. TaskList holds paging counters and a list of ListBean rows; both are non-static inner
 * classes, so a ListBean needs a TaskList, which in turn needs a TaskOrderDetail. Nothing keeps
 * the top-level totals or flags consistent with the rows: each value is whatever was last set.
 */
package com.evnoto.supplier.entity;

import java.util.List;

public class TaskOrderDetail {

    /**
     * 下单类型
     */
    private String pick_type;

    /**
     * 任务单
     */
    private String o_id;

    /**
     * 仓点ID
     */
    private String dp_ids;

    /**
     * 任务ID
     */
    private String t_id;

    /**
     * 来源方
     */
    private String source;

    /**
     * 需求方
     */
    private String u_id;

    /**
     * 货主
     */
    private String co_id;

    /**
     * 系列编号
     */
    private String sta_num;

    private String ta_id;

    /**
     * 供应商
     */
    private String s_id;

    /**
     * 供应商类型
     */
    private String s_type;

    /**
     * 统计件数（组合包裹算一箱）
     */
    private String all_num;

    /**
     * 统计件数（组合包裹的小包裹件数）
     */
    private String all_pnum;

    /**
     * 统计重量（千克）
     */
    private String all_weight;

    /**
     * 统计体积（立方米）
     */
    private String all_volume;

    /**
     * 合单规则（1，仓库维度，0，和收货地）
     */
    private String is_dp_wa;

    /**
     * 是否集并（1，集并运输，0直发）
     */
    private String is_fa;

    /**
     * 车辆要求
     */
    private String car_require;

    /**
     * A separate id from o_id and t_id; all three are independent strings, and nothing here keeps
     * them in step.
     */
    private String id;

    /**
     * Like dp_ids, a single string despite the plural name, and this class does not split it.
     */
    private String wa_ids;

    /**
     * 车辆
     */
    private TaskItemInfo.ListBean.Vehicle vehicle_info;

    /**
     * 是否置顶
     */
    private String is_stick;

    /**
     * These accessors sit above the reject_remarks declaration, which Java allows; the field is
     * null until set, like the other object fields.
     */
    public String getReject_remarks() {
        return reject_remarks;
    }

    public void setReject_remarks(String reject_remarks) {
        this.reject_remarks = reject_remarks;
    }

    /**
     * 退单原因
     */
    private String reject_remarks;

    /**
     * 类型
     */
    private String type;

    /**
     * 状态
     */
    private String status;

    /**
     * 价格
     */
    private String price;

    /**
     * 支付方式
     */
    private String settle_sty;

    /**下单日期*/
    private String create_time;

    private String is_sta_type;

    public String getIs_stick() {
        return is_stick;
    }

    public void setIs_stick(String is_stick) {
        this.is_stick = is_stick;
    }

    /**
     * is_onekey is an int while the other flags in this class are strings, so it reads as 0 until
     * set and callers compare it as a number.
     */
    public int getIs_onekey() {
        return is_onekey;
    }

    public void setIs_onekey(int is_onekey) {
        this.is_onekey = is_onekey;
    }

    private int is_onekey;

    /**
     * The order-level countdown is a string timestamp per its note; ListBean has its own countdown
     * field, and the two are not linked.
     */
    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    /**取消订单倒计时 时间戳*/
    private String countdown;

    public String getIs_sta_type() {
        return is_sta_type;
    }

    public void setIs_sta_type(String is_sta_type) {
        this.is_sta_type = is_sta_type;
    }

    /**
     * t_name is declared after its accessors and is set separately from t_id, so either one may be
     * null while the other is set.
     */
    public String getT_name() {
        return t_name;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }

    private String t_name;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Per its note, the merge rule is "1" for the warehouse dimension and "0" for receiving
     * address, kept as a string; ListBean has a field of the same name that is set independently.
     */
    public String getIs_dp_wa() {
        return is_dp_wa;
    }

    public void setIs_dp_wa(String is_dp_wa) {
        this.is_dp_wa = is_dp_wa;
    }

    /**
     * Per its note, "1" means consolidated transport and "0" direct dispatch, as a string; each
     * ListBean row carries its own is_fa, which this getter does not consult.
     */
    public String getIs_fa() {
        return is_fa;
    }

    public void setIs_fa(String is_fa) {
        this.is_fa = is_fa;
    }

    /**
     * Returns the vehicle object by reference, so changes made through it appear in this order; it
     * is null until set.
     */
    public TaskItemInfo.ListBean.Vehicle getVehicle_info() {
        return vehicle_info;
    }

    public void setVehicle_info(TaskItemInfo.ListBean.Vehicle vehicle_info) {
        this.vehicle_info = vehicle_info;
    }

    public String getSettle_sty() {
        return settle_sty;
    }

    public void setSettle_sty(String settle_sty) {
        this.settle_sty = settle_sty;
    }

    /**
     * Price is a string, so any arithmetic on it needs parsing and a plan for null or non-numeric
     * text.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the nested page of rows; it is null until setList is called, so callers must check
     * it before reading paging fields.
     */
    public TaskList getList() {
        return list;
    }

    public void setList(TaskList list) {
        this.list = list;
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

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    /**
     * car_require is a plain string here, while CarRequire holds requirements as a list of
     * CarType; any conversion between them is up to the caller.
     */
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

    public String getDp_ids() {
        return dp_ids;
    }

    public void setDp_ids(String dp_ids) {
        this.dp_ids = dp_ids;
    }

    public String getPick_type() {
        return pick_type;
    }

    public void setPick_type(String pick_type) {
        this.pick_type = pick_type;
    }

    /**
     * Per their notes, all_num counts a combined package as one box while all_pnum counts its
     * small packages; both are strings, and nothing checks them against each other or against the
     * rows.
     */
    public String getAll_num() {
        return all_num;
    }

    public void setAll_num(String all_num) {
        this.all_num = all_num;
    }

    /**
     * Per their notes, weight is in kilograms and volume in cubic metres; as strings, they need
     * parsing before any sum or unit conversion.
     */
    public String getAll_weight() {
        return all_weight;
    }

    public void setAll_weight(String all_weight) {
        this.all_weight = all_weight;
    }

    public String getAll_pnum() {
        return all_pnum;
    }

    public void setAll_pnum(String all_pnum) {
        this.all_pnum = all_pnum;
    }

    public String getAll_volume() {
        return all_volume;
    }

    public void setAll_volume(String all_volume) {
        this.all_volume = all_volume;
    }

    /**列表信息*/
    private TaskList list;

    public String getS_type() {
        return s_type;
    }

    public void setS_type(String s_type) {
        this.s_type = s_type;
    }

    /**
     * Order-level status; each ListBean row has both status and d_status, which are set
     * independently of this one.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A non-static inner class holding one page of rows, so creating one needs an enclosing
     * TaskOrderDetail. The counters are stored as given, so has_more, pageall and total need not
     * agree with each other or with the list size.
     */
    public class TaskList {

        /**当前页*/
        private int current_page;

        /**每页条数*/
        private int per_page;

        /**是否有更多*/
        private boolean has_more;

        /**总页数*/
        private int pageall;

        /**总条数*/
        private int total;

        /**列表信息*/
        private List<ListBean> list;

        /**
         * Page number as set; the int fields default to 0, so an unfilled page reads as page 0
         * with 0 per page and a total of 0.
         */
        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getPer_page() {
            return per_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        /**
         * has_more is stored, not derived: with current_page 2 and pageall 3 it still reads false
         * unless setHas_more(true) was called.
         */
        public boolean isHas_more() {
            return has_more;
        }

        public void setHas_more(boolean has_more) {
            this.has_more = has_more;
        }

        /**
         * pageall is not computed from total and per_page: for total 45 and per_page 20 a caller
         * would expect 3, but this getter returns whatever was set.
         */
        public int getPageall() {
            return pageall;
        }

        public void setPageall(int pageall) {
            this.pageall = pageall;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the row list by reference, or null if it was never set; callers must treat null
         * and an empty list as separate cases.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One order row, a non-static inner class of TaskList, so a row can only be created
         * through a TaskList instance. Every value except isChecked is a string, including
         * coordinates, counts, weight, volume and times.
         */
        public class ListBean {

            private String status;

            /**
             * Sending-side longitude and latitude are kept as strings, so code that plots or
             * measures them must parse both and handle null.
             */
            private String s_lng;

            private String s_lat;

            /**货物名称*/
            private String g_name;

            /**是否选中*/
            private boolean isChecked = false;

            /**
             * These are the row's own copies of is_fa and is_dp_wa; they are separate fields and
             * can differ from the values on TaskOrderDetail.
             */
            private String is_fa;

            private String is_dp_wa;

            private String trans_type;

            /**订单状态*/
            private String d_status;

            /**
             * The row's reject_time and reject_remarks are separate from the order-level
             * reject_remarks.
             */
            private String reject_time;

            private String reject_remarks;

            /**
             * Receiving-side coordinates take the same form as s_lng and s_lat; the two pairs are
             * independent, so one side can be filled while the other is null.
             */
            private String r_lng;

            private String r_lat;

            private String dp_id;

            private String serial_num;

            /**
             * goodsNum and goodsJnum are two string counts; as with the order totals, nothing
             * checks them against all_num or all_pnum.
             */
            private String goodsNum;

            private String goodsJnum;

            /**
             * Row weight and volume are strings, and this class does not add them into all_weight
             * or all_volume.
             */
            private String allWeight;

            private String allVolume;

            /**
             * arrivalTime is kept as text, so ordering rows by it compares characters unless it is
             * parsed first.
             */
            private String arrivalTime;

            private String s_city;

            private String r_city;

            /**发货人信息*/
            private String send_name;

            /**发货地信息*/
            private String s_info;

            private String receive_name;

            /**目标地*/
            private String r_info;

            /**
             * Province, city and town exist for both sides; each is a separate string, and none is
             * derived from s_info or r_info.
             */
            private String s_province;

            private String r_province;

            private String s_town;

            private String r_town;

            /**
             * Contact name and phone for each side are stored as given, with no format check here.
             */
            private String s_tel_name;

            private String s_phone;

            private String r_tel_name;

            private String r_phone;

            /**
             * The row's countdown is independent of the countdown on TaskOrderDetail; each row
             * holds whatever value was set for it.
             */
            private String countdown;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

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
             * isChecked starts false and is never derived from other fields; setChecked stores the
             * passed value through "this" because the parameter has the same name as the field.
             */
            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean isChecked) {
                this.isChecked = isChecked;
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

            public String getCountdown() {
                return countdown;
            }

            public void setCountdown(String countdown) {
                this.countdown = countdown;
            }
        }
    }
}
