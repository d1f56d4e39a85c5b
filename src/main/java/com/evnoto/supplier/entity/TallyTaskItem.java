/*
 * Response envelope for dispatch goods: an int code and msg beside a list of Data entries. Each
 * Data is one dp_id with two parallel address-and-contact groups, the s_ fields and the r_ fields,
 * each made of province, city, town, info, tel_name and phone. Each Data also has a goods_list of
 * ListBean rows. Each row gives total quantities (num, pnum, weight, volume) and matching residue_
 * figures. Data and ListBean are static nested and Serializable, so a Data and its goods can be
 * serialized together, while the envelope itself is not Serializable.
 */
package com.evnoto.supplier.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 派车货物
 */
public class TallyTaskItem {

    /**
     * An int, so it reads 0 before it is set and can never be null, unlike msg and data.
     */
    private int code;
    private String msg;
    /**
     * Returned and stored by reference, and null until set, so callers must check it before
     * iterating.
     */
    private List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Static nested, so it is created without an envelope instance. Serializing it also writes its
     * goods_list, which works only if the List implementation behind it is serializable too, as
     * ArrayList is. No serialVersionUID is declared, so the computed one changes when fields are
     * added or removed.
     */
    public static class Data implements Serializable {

        /**
         * The only identifier on the entry; nothing here checks it for null.
         */
        private String dp_id;
        /**
         * First of six s_ fields that line up one for one, in the same order, with the six r_
         * fields from r_province down.
         */
        private String s_province;
        private String s_city;
        private String s_town;
        private String s_info;
        private String s_tel_name;
        private String s_phone;
        /**
         * The r_ group has the same shape as the s_ group; both are plain text, and each may be
         * null on its own.
         */
        private String r_province;
        private String r_city;
        private String r_town;
        private String r_info;
        private String r_tel_name;
        private String r_phone;
        /**
         * Holds the goods rows for this dp_id and stays null until set.
         */
        private List<ListBean> goods_list;

        public String getDp_id() {
            return dp_id;
        }

        public void setDp_id(String dp_id) {
            this.dp_id = dp_id;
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

        public String getS_info() {
            return s_info;
        }

        public void setS_info(String s_info) {
            this.s_info = s_info;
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

        public String getR_info() {
            return r_info;
        }

        public void setR_info(String r_info) {
            this.r_info = r_info;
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

        public List<ListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<ListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * Static nested and Serializable with String fields only, so each row serializes on its
         * own, and it needs no Data instance to be created.
         */
        public static class ListBean implements Serializable {

            private String g_id;
            private String goods_name;
            private String good_type;
            private String pk_name;
            private String batch_num;
            /**
             * num, pnum, weight and volume hold the row's figures as text. They are kept apart
             * from the residue_ ones, and nothing here derives either set from the other.
             */
            private String num;
            private String pnum;
            private String weight;
            private String volume;
            /**
             * Each residue_ field pairs with the field of the same name without the prefix (num,
             * pnum, weight, volume). The values are text, so a comparison such as residue_num
             * against num needs both parsed, and either may be null.
             */
            private String residue_num; //未派
            private String residue_pnum;
            private String residue_weight;
            private String residue_volume;

            public String getG_id() {
                return g_id;
            }

            public void setG_id(String g_id) {
                this.g_id = g_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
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

            public String getBatch_num() {
                return batch_num;
            }

            public void setBatch_num(String batch_num) {
                this.batch_num = batch_num;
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

            public String getResidue_num() {
                return residue_num;
            }

            public void setResidue_num(String residue_num) {
                this.residue_num = residue_num;
            }

            public String getResidue_pnum() {
                return residue_pnum;
            }

            public void setResidue_pnum(String residue_pnum) {
                this.residue_pnum = residue_pnum;
            }

            public String getResidue_weight() {
                return residue_weight;
            }

            public void setResidue_weight(String residue_weight) {
                this.residue_weight = residue_weight;
            }

            public String getResidue_volume() {
                return residue_volume;
            }

            public void setResidue_volume(String residue_volume) {
                this.residue_volume = residue_volume;
            }
        }
    }
}
