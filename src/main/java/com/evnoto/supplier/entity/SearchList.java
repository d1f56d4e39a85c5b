/*
 * Envelope for a search response: an int code and a text msg beside a list of ListBean results.
 * Each result is a row with an id, a type-coded sta_num_info and text flags. The envelope's
 * accessors pass the list reference through as it is, so edits to the returned list change the
 * stored one.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 搜索结果
 */
public class SearchList {

    /**
     * Reads zero until it is set, as an int default, and can never be null.
     */
    private int code;
    private String msg;
    private List<ListBean> data;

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

    public List<ListBean> getData() {
        return data;
    }

    public void setData(List<ListBean> data) {
        this.data = data;
    }

    /**
     * Non-static inner class: a ListBean can only be created through an enclosing SearchList
     * instance, and it keeps a reference to that instance.
     */
    public class ListBean {

        private String sta_num_info; //R 任务 T 配送单 Y 外派单
        private String id;
        private String status;
        private String is_stick;
        private String is_receie;

        public String getSta_num_info() {
            return sta_num_info;
        }

        public void setSta_num_info(String sta_num_info) {
            this.sta_num_info = sta_num_info;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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
    }
}
