/*
 * Holds a list of application records, each with a company name, a creation time in seconds, a
 * review state code and a rejection reason, all as text.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 申请记录
 */
public class RecordList {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A non-static inner class; an entry needs an enclosing RecordList, as in records.new
     * ListBean().
     */
    public class ListBean {

        private String t_com_name;
        private String createTime; //秒
        private String is_s_type; //1 审核中 2 驳回
        private String reject_reason;

        public String getT_com_name() {
            return t_com_name;
        }

        public void setT_com_name(String t_com_name) {
            this.t_com_name = t_com_name;
        }

        /**
         * Seconds, not milliseconds: java.util.Date takes milliseconds, so "60" must become 60 ×
         * 1000 = 60000 before new Date(long), or the time lands near the epoch.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Text, so the rejected check is "2".equals(getIs_s_type()).
         */
        public String getIs_s_type() {
            return is_s_type;
        }

        public void setIs_s_type(String is_s_type) {
            this.is_s_type = is_s_type;
        }

        /**
         * Meaningful only for the rejected state; otherwise it may be null.
         */
        public String getReject_reason() {
            return reject_reason;
        }

        public void setReject_reason(String reject_reason) {
            this.reject_reason = reject_reason;
        }
    }
}
