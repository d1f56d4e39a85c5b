/*
 * Wraps a list of transfer orders open for taking in a response envelope of an int code, a message
 * and the data list. Each list entry is a Datas object holding a waybill number, sending and
 * receiving cities and names, goods name, two counts, weight and volume, all as text.
 * OnLineWatcher uses the same code/msg/data shape with a different element type.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 可承接的中转订单
 */
public class HandTask {

    /**
     * Primitive int, so it reads 0 when never set; a check that treats one value as success cannot
     * tell a real 0 from a missing code.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called; callers that iterate must guard against null as well as an
     * empty list.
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

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<Datas> getData() {
        return data;
    }

    public void setData(List<Datas> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so a standalone instance needs an enclosing HandTask, as in
     * task.new Datas().
     */
    public class Datas {

        private String wa_num;
        /**
         * s_city and r_city pair with send_name and receive_name as the two ends of the order.
         */
        private String s_city;
        private String r_city;
        private String send_name;
        private String receive_name;
        private String g_name;
        private String jnum;
        private String num;
        /**
         * weight and volume are Strings and must be parsed before arithmetic.
         */
        private String weight;
        private String volume;

        public String getWa_num() {
            return wa_num;
        }

        public void setWa_num(String wa_num) {
            this.wa_num = wa_num;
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

        public String getReceive_name() {
            return receive_name;
        }

        public void setReceive_name(String receive_name) {
            this.receive_name = receive_name;
        }

        public String getG_name() {
            return g_name;
        }

        public void setG_name(String g_name) {
            this.g_name = g_name;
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
    }
}
