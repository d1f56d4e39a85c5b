/*
 * Holds one dispatched order's details (the 外派单 of the class comment): flat String fields for
 * quantities, totals, prices, times and terms, plus an Address with a send and a receive Place and
 * a list of Goods lines. Every scalar is a String, even weights, volumes, counts and prices, so
 * any caller that does arithmetic or comparisons must parse them first. The class has only getters
 * and setters. Nothing is checked, converted or defaulted, so null, empty or malformed values are
 * stored and returned exactly as set.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 外派单详情
 */
public class TransInfo {

    private String goods_trans_type;
    private String goodsJnum;
    private String goodsNum;
    /**
     * allWeight and allVolume are order totals kept as text. Nothing here sums them from the Goods
     * lines, so they can differ from the per-line weight and volume unless whoever fills the
     * object keeps them in step.
     */
    private String allWeight;
    private String allVolume;
    private String trans_scope;
    private String trans_style;
    private String trans_type;
    private String tl_name;
    /**
     * Held as a String, so the 0 case is the text "0"; a check against it needs equals rather than
     * a numeric comparison.
     */
    private String co_id; //0 显示报价
    /**
     * offer_price and price are separate fields, and neither is derived from the other here.
     */
    private String offer_price;
    private String co_name;
    /**
     * startTime, endTime and arrivalTime are unparsed strings. No format or ordering between them
     * is enforced, so an end before the start is stored unchanged.
     */
    private String startTime;
    private String endTime;
    private String arrivalTime;
    private String price;
    private String delivery;
    private String transport;
    private String needCar;
    private String settleSty;
    private String remarks;
    private String fileInfo;
    private String note;
    /**
     * getAddress and getGoods return the stored objects themselves, so changes made through what
     * they return change this TransInfo too.
     */
    private Address address;
    /**
     * setGoods keeps the caller's list rather than a copy and accepts null or an empty list. A
     * caller that iterates getGoods() must handle both.
     */
    private List<Goods> goods;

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

    public String getTl_name() {
        return tl_name;
    }

    public void setTl_name(String tl_name) {
        this.tl_name = tl_name;
    }

    public String getCo_id() {
        return co_id;
    }

    public void setCo_id(String co_id) {
        this.co_id = co_id;
    }

    public String getOffer_price() {
        return offer_price;
    }

    public void setOffer_price(String offer_price) {
        this.offer_price = offer_price;
    }

    public String getCo_name() {
        return co_name;
    }

    public void setCo_name(String co_name) {
        this.co_name = co_name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    /**
     * Address is an inner, not static, class, so creating one in code needs an enclosing TransInfo
     * instance, as in info.new Address().
     */
    public class Address {

        /**
         * send and receive share the Place type, so both ends of the trip carry the same set of
         * fields.
         */
        private Place send;
        private Place receive;

        public Place getSend() {
            return send;
        }

        public void setSend(Place send) {
            this.send = send;
        }

        public Place getReceive() {
            return receive;
        }

        public void setReceive(Place receive) {
            this.receive = receive;
        }

        /**
         * Place is an inner class of Address, so building one in code needs an Address instance,
         * as in address.new Place().
         */
        public class Place {

            private String province;
            private String city;
            private String town;
            private String info;
            /**
             * Each Place has its own tel_name and phone, so the two ends keep separate contacts.
             */
            private String tel_name;
            private String phone;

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

            public String getTel_name() {
                return tel_name;
            }

            public void setTel_name(String tel_name) {
                this.tel_name = tel_name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }

    /**
     * Goods is an inner, not static, class, so each instance created in code needs an enclosing
     * TransInfo, as in info.new Goods().
     */
    public class Goods {

        private String name;
        private String good_type;
        private String pack_type;
        private String accept_num;
        private String weight;
        private String volume;
        private String pnum;
        private String num;
        /**
         * Each goods line carries its own trans_type, which is independent of the order-level
         * trans_type field. The two can hold different values.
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

        public String getPack_type() {
            return pack_type;
        }

        public void setPack_type(String pack_type) {
            this.pack_type = pack_type;
        }

        public String getAccept_num() {
            return accept_num;
        }

        public void setAccept_num(String accept_num) {
            this.accept_num = accept_num;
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

        public String getPnum() {
            return pnum;
        }

        public void setPnum(String pnum) {
            this.pnum = pnum;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getTrans_type() {
            return trans_type;
        }

        public void setTrans_type(String trans_type) {
            this.trans_type = trans_type;
        }
    }
}
