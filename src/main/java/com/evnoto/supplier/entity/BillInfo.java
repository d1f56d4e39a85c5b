/*
 * Holds one delivery bill's details: transport kind and scope, carrier, contract, times, price,
 * sender (s_) and receiver (r_) addresses and contacts, settlement and remarks. It also holds
 * goods_list, with one Goods per line item. Every scalar is a String, so numbers, times and flags
 * stay in whatever text form they were set with, and no getter converts or checks them. Goods is a
 * non-static inner class, so building one needs a BillInfo instance.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 配送单详情
 */
public class BillInfo {

    /**
     * Kept apart from trans_type and from Goods.trans_type. Nothing here relates the three, so
     * which one a screen shows is the caller's choice.
     */
    private String goods_trans_type;
    /**
     * goodsJnum and goodsNum are separate totals. Goods has matching jnum and num fields, but no
     * method here sums the line items into these totals, so they hold only what was set.
     */
    private String goodsJnum;
    private String goodsNum;
    /**
     * Because the unit is part of the text, Double.parseDouble on a value like "12.5KG" throws
     * NumberFormatException; strip the unit first or display the value as it is.
     */
    private String allWeight; //带单位 KG
    /**
     * Same as allWeight: text such as "3.2m³" carries its unit and is not a plain number.
     */
    private String allVolume; //带单位 m³
    private String trans_scope;
    private String trans_style;
    private String trans_type;
    private String tlogistics_name;
    private String contract;
    /**
     * start_time, end_time and arrival_time are strings with no format enforced here, so parse
     * them where they are used and handle empty or null values.
     */
    private String start_time;
    private String end_time;
    private String arrival_time;
    /**
     * A string, so comparing or adding prices needs parsing first; "10" + "5" would give "105".
     */
    private String price;
    /**
     * The s_ group is the sending side: province, city, town, street address, contact name and
     * phone, each stored separately. A full address has to be joined by the caller.
     */
    private String s_province;
    private String s_city;
    private String s_town;
    private String s_address;
    private String s_tel_name;
    private String s_phone;
    /**
     * The r_ group mirrors s_ for the receiving side, field for field.
     */
    private String r_province;
    private String r_city;
    private String r_town;
    private String r_address;
    private String r_tel_name;
    private String r_phone;
    private String delivery;
    private String transport;
    /**
     * needCar is text, not a boolean, and how its values map to yes or no is not fixed here.
     */
    private String needCar;
    /**
     * settleSty is kept as given, and no list of allowed values is checked.
     */
    private String settleSty;
    private String remarks;
    /**
     * fileInfo is one string, and this class parses no structure inside it.
     */
    private String fileInfo;
    private String note;
    /**
     * Null until set, so callers listing the goods must check for null as well as for an empty
     * list.
     */
    private List<Goods> goods_list;

    public String getGoods_trans_type() {
        return goods_trans_type;
    }

    public void setGoods_trans_type(String goods_trans_type) {
        this.goods_trans_type = goods_trans_type;
    }

    public String getGoodsJnum() {
        return goodsJnum;
    }

    public void setGoodsJnum(String goodsJnum) {
        this.goodsJnum = goodsJnum;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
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

    public String getTrans_scope() {
        return trans_scope;
    }

    public void setTrans_scope(String trans_scope) {
        this.trans_scope = trans_scope;
    }

    public String getTrans_style() {
        return trans_style;
    }

    public void setTrans_style(String trans_style) {
        this.trans_style = trans_style;
    }

    public String getTrans_type() {
        return trans_type;
    }

    public void setTrans_type(String trans_type) {
        this.trans_type = trans_type;
    }

    public String getTlogistics_name() {
        return tlogistics_name;
    }

    public void setTlogistics_name(String tlogistics_name) {
        this.tlogistics_name = tlogistics_name;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getS_address() {
        return s_address;
    }

    public void setS_address(String s_address) {
        this.s_address = s_address;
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

    public String getR_address() {
        return r_address;
    }

    public void setR_address(String r_address) {
        this.r_address = r_address;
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

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public String getNeedCar() {
        return needCar;
    }

    public void setNeedCar(String needCar) {
        this.needCar = needCar;
    }

    public String getSettleSty() {
        return settleSty;
    }

    public void setSettleSty(String settleSty) {
        this.settleSty = settleSty;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(String fileInfo) {
        this.fileInfo = fileInfo;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<Goods> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<Goods> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * One goods line. Its weight and volume have no unit noted, unlike the bill's allWeight and
     * allVolume, so treat the formats of the two levels as independent.
     */
    public class Goods {

        private String name;
        private String good_type;
        private String pk_name; //包装
        /**
         * accept_num, jnum and num are three separate counts, and none is derived from the others
         * here.
         */
        private String accept_num;
        private String jnum; //件数
        private String num;
        private String weight;
        private String volume;
        /**
         * The per-line transport type, independent of the bill's trans_type; nothing stops a bill
         * from holding lines whose values differ.
         */
        private String trans_type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGood_type() {
            return good_type;
        }

        public void setGood_type(String good_type) {
            this.good_type = good_type;
        }

        public String getPk_name() {
            return pk_name;
        }

        public void setPk_name(String pk_name) {
            this.pk_name = pk_name;
        }

        public String getAccept_num() {
            return accept_num;
        }

        public void setAccept_num(String accept_num) {
            this.accept_num = accept_num;
        }

        public String getJnum() {
            return jnum;
        }

        public void setJnum(String jnum) {
            this.jnum = jnum;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getTrans_type() {
            return trans_type;
        }

        public void setTrans_type(String trans_type) {
            this.trans_type = trans_type;
        }
    }
}
