/*
 * Describes one goods line: name, type, packaging name, counts, weight, volume and transport type,
 * all as Strings. It implements Serializable so it can be carried through Java serialization, and
 * OperaBill reuses it for its goods list.
 */
package com.evnoto.supplier.entity;

import java.io.Serializable;

/**
 * 货物清单
 */
public class GoodsList implements Serializable {

    private String name;
    private String good_type;
    /**
     * Kept apart from good_type; setting one never changes the other.
     */
    private String pk_name;
    private String accept_num;
    /**
     * weight and volume are text and must be parsed before any summing; a null or blank value
     * makes Double.parseDouble throw.
     */
    private String weight;
    private String volume;
    /**
     * jnum and num are separate counts with no relation enforced here; neither is derived from the
     * other.
     */
    private String jnum;
    private String num;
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

    public String getTrans_type() {
        return trans_type;
    }

    public void setTrans_type(String trans_type) {
        this.trans_type = trans_type;
    }
}
