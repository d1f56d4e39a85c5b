/*
 * Models a transfer bill: its number, type and status codes, start and end, rejection details,
 * stored totals, and four lists for pickup points, delivery points, assigned suppliers and goods.
 * Every scalar is a String and every list getter returns the stored reference, so changes through
 * a getter alter the bill. Only the Point nested class is static, so points can be built without a
 * bill and shared between the pickup and delivery lists.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 中转单 (operation bill): its pickup (接货) and delivery (交货) points, its goods and their totals.
 * A bill open for grabbing (抢单) has the same shape.
 */
public class OperaBill {

    /**
     * Distinct from bill_num; the two are set independently and never derived from each other.
     */
    private String id;
    /**单号*/
    private String bill_num;
    /**"1" 分拨单, "2" 提货单*/
    private String type;
    /**1 待接受, 2 已接受, 3 已驳回, 4 已受理, 5 已分配*/
    private String status;
    /**起点*/
    private String addr_start;
    /**终点*/
    private String addr_end;
    /**驳回时间*/
    private String reject_time;
    /**驳回原因*/
    private String reject_content;
    /**中转重量 (detail only)*/
    private String all_weight;
    /**中转体积 (detail only)*/
    private String all_volume;
    /**中转件数 (detail only)*/
    private String all_jnum;
    /**中转数量 (detail only)*/
    private String all_num;
    /**接货点*/
    private List<Point> jiehuo;
    /**交货点*/
    private List<Point> jiaohuo;
    /**分配给的供应商*/
    private List<Supplier> bo;
    /**货物*/
    private List<GoodsList> goods;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBill_num() {
        return bill_num;
    }

    public void setBill_num(String bill_num) {
        this.bill_num = bill_num;
    }

    /**
     * Type is text, so "1".equals(getType()) picks the first kind; a null type matches neither
     * code.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Status codes are Strings; compare with equals, and treat null as no status.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddr_start() {
        return addr_start;
    }

    public void setAddr_start(String addr_start) {
        this.addr_start = addr_start;
    }

    public String getAddr_end() {
        return addr_end;
    }

    public void setAddr_end(String addr_end) {
        this.addr_end = addr_end;
    }

    /**
     * Read together with getReject_content; neither is cleared when the status changes.
     */
    public String getReject_time() {
        return reject_time;
    }

    public void setReject_time(String reject_time) {
        this.reject_time = reject_time;
    }

    public String getReject_content() {
        return reject_content;
    }

    public void setReject_content(String reject_content) {
        this.reject_content = reject_content;
    }

    /**
     * The totals are stored values, not summed from goods here, so they can differ from the
     * per-line weights unless the caller keeps them in step.
     */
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

    /**
     * all_jnum and all_num are separate totals, like jnum and num on each goods line.
     */
    public String getAll_jnum() {
        return all_jnum;
    }

    public void setAll_jnum(String all_jnum) {
        this.all_jnum = all_jnum;
    }

    public String getAll_num() {
        return all_num;
    }

    public void setAll_num(String all_num) {
        this.all_num = all_num;
    }

    /**
     * Pickup points; null until setJiehuo runs, and may hold several points.
     */
    public List<Point> getJiehuo() {
        return jiehuo;
    }

    public void setJiehuo(List<Point> jiehuo) {
        this.jiehuo = jiehuo;
    }

    /**
     * Delivery points, using the same Point type as pickup, so one Point object can be added to
     * both lists.
     */
    public List<Point> getJiaohuo() {
        return jiaohuo;
    }

    public void setJiaohuo(List<Point> jiaohuo) {
        this.jiaohuo = jiaohuo;
    }

    /**
     * The stored supplier list, returned without copying.
     */
    public List<Supplier> getBo() {
        return bo;
    }

    public void setBo(List<Supplier> bo) {
        this.bo = bo;
    }

    /**
     * Reuses GoodsList, so each goods line can also be passed through Java serialization on its
     * own.
     */
    public List<GoodsList> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsList> goods) {
        this.goods = goods;
    }

    /** 接货/交货点 */
    public static class Point {

        /**
         * name, phone and address are plain text with no format check on the phone.
         */
        private String name;
        private String phone;
        private String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
