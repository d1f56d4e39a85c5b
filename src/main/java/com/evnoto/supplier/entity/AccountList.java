/*
 * Carries a statement list as one list of ListBean rows. Each row is a shipment with its route,
 * platform, piece count, billed weight and volume, ship time, price and taxed total. Every value
 * is kept as a string and nothing is parsed here.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 对账单列表
 */
public class AccountList {

    /**
     * Null until set, so code that iterates it must handle both null and an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Inner, not static, so a ListBean can only be built with an enclosing AccountList instance.
     */
    public class ListBean {

        private String operating_num; //运单号
        private String start_city;
        private String end_city;
        private String t_name; //平台名称
        /**
         * A count held as text, so parse it before summing; adding the strings concatenates them,
         * and "2" + "3" gives "23".
         */
        private String goods_jnum; //件数
        private String cost_weight; //计费重量
        private String cost_volume; //计费体积
        /**
         * A millisecond count stored as text. Call Long.parseLong on it before building a Date,
         * and expect NumberFormatException on empty or non-numeric text.
         */
        private String shipping_time; //发运时间（毫秒）
        /**
         * Like the other amounts here, a string: arithmetic needs parsing first, and any
         * formatting stays exactly as received.
         */
        private String price;
        private String sum_cost_tax; //含税合计

        public String getOperating_num() {
            return operating_num;
        }

        public void setOperating_num(String operating_num) {
            this.operating_num = operating_num;
        }

        public String getStart_city() {
            return start_city;
        }

        public void setStart_city(String start_city) {
            this.start_city = start_city;
        }

        public String getEnd_city() {
            return end_city;
        }

        public void setEnd_city(String end_city) {
            this.end_city = end_city;
        }

        public String getT_name() {
            return t_name;
        }

        public void setT_name(String t_name) {
            this.t_name = t_name;
        }

        public String getGoods_jnum() {
            return goods_jnum;
        }

        public void setGoods_jnum(String goods_jnum) {
            this.goods_jnum = goods_jnum;
        }

        public String getCost_weight() {
            return cost_weight;
        }

        public void setCost_weight(String cost_weight) {
            this.cost_weight = cost_weight;
        }

        public String getCost_volume() {
            return cost_volume;
        }

        public void setCost_volume(String cost_volume) {
            this.cost_volume = cost_volume;
        }

        public String getShipping_time() {
            return shipping_time;
        }

        public void setShipping_time(String shipping_time) {
            this.shipping_time = shipping_time;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSum_cost_tax() {
            return sum_cost_tax;
        }

        public void setSum_cost_tax(String sum_cost_tax) {
            this.sum_cost_tax = sum_cost_tax;
        }
    }
}
