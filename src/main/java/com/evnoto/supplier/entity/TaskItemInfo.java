/*
 * One page of tasks: total and has_more describe the result set, and list holds the ListBean rows.
 * Each row is a single task with its number, status flags coded as text, route cities, contacts,
 * price and totals. Each row also has nested lists for progress steps (StatusArr), addresses
 * (SupAddress) and coordinates for the two city groups (Latlng), plus one Vehicle. Every nested
 * type is a non-static inner class, so each instance needs an enclosing instance of the class one
 * level up and keeps a reference to it. All accessors store and return values as given, including
 * list references, with no checks.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 任务列表
 */
public class TaskItemInfo {

    /**
     * total starts at 0 and has_more at false, so an unset page reads as empty with nothing more;
     * nothing here ties total to the size of list.
     */
    private int total;
    private boolean has_more;
    /**
     * Null until set, and returned by reference, so a caller appending to it changes this page.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Non-static inner class: it is created only through a TaskItemInfo instance, e.g. page.new
     * ListBean(), and holds a reference to that page.
     */
    public class ListBean {

        /**
         * id and sta_num are separate text fields; nothing here links or checks them.
         */
        private String id;
        private String sta_num; //任务号
        /**
         * Flags such as status, is_plan, is_all_num and is_withdraw are text codes with no values
         * listed here. Compare them with a literal's equals so that a null value yields false
         * instead of throwing.
         */
        private String status;
        /**
         * Any value other than the two listed, null included, fits neither case, so code that
         * tests for one value should not assume the other.
         */
        private String is_sta_type; //1 多车 2 单车
        private String is_plan;
        private String t_name; //平台
        private String car_require;
        /**
         * all_num, all_pnum, all_weight and all_volume are totals kept as text. Parse them before
         * any arithmetic, and expect null or blank when they are unset.
         */
        private String all_num;
        private String all_pnum;
        private String all_weight;
        private String all_volume;
        private String create_time;
        private String dp_time_str; //提货时间
        private String platform;
        /**
         * Only the value 1 is given a meaning. price is a separate field and is stored whether or
         * not this flag is set.
         */
        private String is_fa; //1 显示运费
        private String price;
        /**
         * s_city, r_city and r_province are plain names. Their coordinates live in the
         * s_city_lng_lat and r_city_lng_lat lists further down, not in these fields.
         */
        private String s_city;
        private String r_city;
        private String r_province;
        private String pickup_address;
        /**
         * lats_relation, lats_t_name and lats_t_phone form one group, and multi_car_num,
         * multi_name and multi_phone form another; each field is independent text that may be
         * null.
         */
        private String lats_relation;
        private String lats_t_name;
        private String lats_t_phone;
        private String multi_car_num;
        private String multi_name;
        private String multi_phone;
        /**
         * is_stick has no described values, and is_receie describes only 1. The same pair of
         * fields appears on ScanResult and SearchList.ListBean, with the same String type.
         */
        private String is_stick;
        private String is_receie; //1 收货任务
        private String is_all_num;
        /**
         * Two states are listed. Null or any other text matches neither, so a check for 1 and a
         * check for 2 can both be false.
         */
        private String is_loading; //1 待装车 2 已装车
        /**
         * Only 2 is described; any other value, null included, is not the transferable case.
         */
        private String hands_button; //2 可中转
        /**
         * p_sta_id is plain text, and nothing here links it to id.
         */
        private String p_sta_id;
        /**
         * source is text; 1 and 2 are the described values, and anything else matches neither.
         */
        private String source; //1 先提货 2 已装货
        private String is_withdraw;
        private String reject_remarks;
        /**
         * 1 and 2 are the listed sides; null or other text matches neither.
         */
        private String type; //驳回方 1 我方 2 司机
        private String is_dp_wa;
        private String sw_id;
        /**
         * Each StatusArr entry pairs a name with a status in which 1 marks it done. The list is
         * null until set and may be empty.
         */
        private List<StatusArr> status_arr; //进度
        /**
         * A list, so a task can carry several addresses or none; each SupAddress has its own id
         * plus province, city, town and info text.
         */
        private List<SupAddress> sup_address; //收货地址
        /**
         * Both coordinate lists hold Latlng entries of lat, lng and name as text. Check for a null
         * or empty list first; lat and lng must be parsed before numeric use.
         */
        private List<Latlng> s_city_lng_lat;
        private List<Latlng> r_city_lng_lat;
        /**
         * A single object, not a list, and null until set, so reading its fields needs a null
         * check first.
         */
        private Vehicle vehicle_info;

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIs_sta_type() {
            return is_sta_type;
        }

        public void setIs_sta_type(String is_sta_type) {
            this.is_sta_type = is_sta_type;
        }

        public String getIs_plan() {
            return is_plan;
        }

        public void setIs_plan(String is_plan) {
            this.is_plan = is_plan;
        }

        public String getT_name() {
            return t_name;
        }

        public void setT_name(String t_name) {
            this.t_name = t_name;
        }

        public String getCar_require() {
            return car_require;
        }

        public void setCar_require(String car_require) {
            this.car_require = car_require;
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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDp_time_str() {
            return dp_time_str;
        }

        public void setDp_time_str(String dp_time_str) {
            this.dp_time_str = dp_time_str;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getIs_fa() {
            return is_fa;
        }

        public void setIs_fa(String is_fa) {
            this.is_fa = is_fa;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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

        public String getR_province() {
            return r_province;
        }

        public void setR_province(String r_province) {
            this.r_province = r_province;
        }

        public String getPickup_address() {
            return pickup_address;
        }

        public void setPickup_address(String pickup_address) {
            this.pickup_address = pickup_address;
        }

        public String getLats_relation() {
            return lats_relation;
        }

        public void setLats_relation(String lats_relation) {
            this.lats_relation = lats_relation;
        }

        public String getLats_t_name() {
            return lats_t_name;
        }

        public void setLats_t_name(String lats_t_name) {
            this.lats_t_name = lats_t_name;
        }

        public String getLats_t_phone() {
            return lats_t_phone;
        }

        public void setLats_t_phone(String lats_t_phone) {
            this.lats_t_phone = lats_t_phone;
        }

        public String getMulti_car_num() {
            return multi_car_num;
        }

        public void setMulti_car_num(String multi_car_num) {
            this.multi_car_num = multi_car_num;
        }

        public String getMulti_name() {
            return multi_name;
        }

        public void setMulti_name(String multi_name) {
            this.multi_name = multi_name;
        }

        public String getMulti_phone() {
            return multi_phone;
        }

        public void setMulti_phone(String multi_phone) {
            this.multi_phone = multi_phone;
        }

        public String getIs_stick() {
            return is_stick;
        }

        public void setIs_stick(String is_stick) {
            this.is_stick = is_stick;
        }

        public String getIs_receie() {
            return is_receie;
        }

        public void setIs_receie(String is_receie) {
            this.is_receie = is_receie;
        }

        public String getIs_all_num() {
            return is_all_num;
        }

        public void setIs_all_num(String is_all_num) {
            this.is_all_num = is_all_num;
        }

        public String getIs_loading() {
            return is_loading;
        }

        public void setIs_loading(String is_loading) {
            this.is_loading = is_loading;
        }

        public String getHands_button() {
            return hands_button;
        }

        public void setHands_button(String hands_button) {
            this.hands_button = hands_button;
        }

        public String getP_sta_id() {
            return p_sta_id;
        }

        public void setP_sta_id(String p_sta_id) {
            this.p_sta_id = p_sta_id;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getIs_withdraw() {
            return is_withdraw;
        }

        public void setIs_withdraw(String is_withdraw) {
            this.is_withdraw = is_withdraw;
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

        public String getIs_dp_wa() {
            return is_dp_wa;
        }

        public void setIs_dp_wa(String is_dp_wa) {
            this.is_dp_wa = is_dp_wa;
        }

        public String getSw_id() {
            return sw_id;
        }

        public void setSw_id(String sw_id) {
            this.sw_id = sw_id;
        }

        public List<StatusArr> getStatus_arr() {
            return status_arr;
        }

        public void setStatus_arr(List<StatusArr> status_arr) {
            this.status_arr = status_arr;
        }

        public List<SupAddress> getSup_address() {
            return sup_address;
        }

        public void setSup_address(List<SupAddress> sup_address) {
            this.sup_address = sup_address;
        }

        public List<Latlng> getS_city_lng_lat() {
            return s_city_lng_lat;
        }

        public void setS_city_lng_lat(List<Latlng> s_city_lng_lat) {
            this.s_city_lng_lat = s_city_lng_lat;
        }

        public List<Latlng> getR_city_lng_lat() {
            return r_city_lng_lat;
        }

        public void setR_city_lng_lat(List<Latlng> r_city_lng_lat) {
            this.r_city_lng_lat = r_city_lng_lat;
        }

        public Vehicle getVehicle_info() {
            return vehicle_info;
        }

        public void setVehicle_info(Vehicle vehicle_info) {
            this.vehicle_info = vehicle_info;
        }

        /**
         * Inner class of ListBean, so it needs a ListBean instance, which in turn needs a
         * TaskItemInfo.
         */
        public class StatusArr {

            private String name;
            /**
             * Any other value, null included, counts as not done.
             */
            private String status; //1 已完成

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * Inner class of ListBean; its id is separate from the task's own id.
         */
        public class SupAddress {

            private String id;
            private String province;
            private String city;
            private String town;
            /**
             * info is the free-text part beside province, city and town; the four are stored apart
             * and are not joined here.
             */
            private String info;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getTown() {
                return town;
            }

            public void setTown(String town) {
                this.town = town;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }
        }

        /**
         * Inner class of ListBean, used by both s_city_lng_lat and r_city_lng_lat.
         */
        public class Latlng {

            /**
             * lat and lng are text, so a value such as "31.2" must be parsed, e.g. with
             * Double.parseDouble, which throws on null or non-numeric input.
             */
            private String lat;
            private String lng;
            private String name;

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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Inner class of ListBean holding one vehicle's figures, all as text.
         */
        public class Vehicle {

            private String num;
            /**
             * axle_num and the three dimensions are text with no units given here; parse them
             * before comparing.
             */
            private String axle_num;
            private String vehicle_height;
            private String vehicle_length;
            private String vehicle_width;
            private String vehicle_type;
            /**
             * total_weight and maxWeight are separate fields, and nothing here checks one against
             * the other.
             */
            private String total_weight;
            private String maxWeight;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getAxle_num() {
                return axle_num;
            }

            public void setAxle_num(String axle_num) {
                this.axle_num = axle_num;
            }

            public String getVehicle_height() {
                return vehicle_height;
            }

            public void setVehicle_height(String vehicle_height) {
                this.vehicle_height = vehicle_height;
            }

            public String getVehicle_length() {
                return vehicle_length;
            }

            public void setVehicle_length(String vehicle_length) {
                this.vehicle_length = vehicle_length;
            }

            public String getVehicle_width() {
                return vehicle_width;
            }

            public void setVehicle_width(String vehicle_width) {
                this.vehicle_width = vehicle_width;
            }

            public String getVehicle_type() {
                return vehicle_type;
            }

            public void setVehicle_type(String vehicle_type) {
                this.vehicle_type = vehicle_type;
            }

            public String getTotal_weight() {
                return total_weight;
            }

            public void setTotal_weight(String total_weight) {
                this.total_weight = total_weight;
            }

            public String getMaxWeight() {
                return maxWeight;
            }

            public void setMaxWeight(String maxWeight) {
                this.maxWeight = maxWeight;
            }
        }
    }
}
