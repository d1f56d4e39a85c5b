/*
 * Loading list for one load. The dp_num and car_num identify the load, pk_name lists the turnover
 * boxes, and goods_list holds one Goods row per item. Each Goods pairs planned counts (num, pnum)
 * with actual ones (loadedNum, loadePnum) and carries weight and volume figures, all as Strings.
 * Only Goods is Serializable and the outer class is not, so Goods rows can be passed on alone,
 * while the whole list cannot be serialized as one object.
 */
package com.evnoto.supplier.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 装车清单
 */
public class TallyLoadedItem {

    /**
     * Both identifiers are plain text with no format check.
     */
    private String dp_num;
    private String car_num;
    /**
     * This outer pk_name is a list of names, while Goods.pk_name is a single String; the two share
     * a name but not a type.
     */
    private List<String> pk_name; //周转箱
    private List<Goods> goods_list;

    public String getDp_num() {
        return dp_num;
    }

    public void setDp_num(String dp_num) {
        this.dp_num = dp_num;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public List<String> getPk_name() {
        return pk_name;
    }

    public void setPk_name(List<String> pk_name) {
        this.pk_name = pk_name;
    }

    public List<Goods> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<Goods> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * Static nested, so rows are created without a TallyLoadedItem instance. It has only String
     * fields, so it serializes fully. No serialVersionUID is declared, so the one the JVM computes
     * changes whenever fields change.
     */
    public static class Goods implements Serializable {

        private String g_id;
        private String pro_num;
        private String name;
        private String pk_name;
        private String accept_num;
        private String num; //应装箱数
        private String pnum; //应装件数
        /**
         * weight and volume sit beside goods_weight and goods_volume. The two pairs are separate
         * fields, and none is computed from another here.
         */
        private String weight;
        private String volume;
        private String goods_weight;
        private String goods_volume;
        private String batch_num;
        /**
         * Both actual counts are text, start null, and need parsing before they can be compared
         * with num and pnum.
         */
        private String loadedNum; //实装箱数
        private String loadePnum; //实装件数

        public String getG_id() {
            return g_id;
        }

        public void setG_id(String g_id) {
            this.g_id = g_id;
        }

        public String getPro_num() {
            return pro_num;
        }

        public void setPro_num(String pro_num) {
            this.pro_num = pro_num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPnum() {
            return pnum;
        }

        public void setPnum(String pnum) {
            this.pnum = pnum;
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

        public String getGoods_weight() {
            return goods_weight;
        }

        public void setGoods_weight(String goods_weight) {
            this.goods_weight = goods_weight;
        }

        public String getGoods_volume() {
            return goods_volume;
        }

        public void setGoods_volume(String goods_volume) {
            this.goods_volume = goods_volume;
        }

        public String getBatch_num() {
            return batch_num;
        }

        public void setBatch_num(String batch_num) {
            this.batch_num = batch_num;
        }

        public String getLoadedNum() {
            return loadedNum;
        }

        public void setLoadedNum(String loadedNum) {
            this.loadedNum = loadedNum;
        }

        public String getLoadePnum() {
            return loadePnum;
        }

        public void setLoadePnum(String loadePnum) {
            this.loadePnum = loadePnum;
        }
    }
}
