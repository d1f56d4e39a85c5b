/*
 * Holds an abnormal-type list reply: code and msg sit beside data, a list of Datas entries, and
 * each entry carries an id, a name and a selection flag that the client toggles.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 异常类型列表
 */
public class AbnormalType {

    private int code;
    private String msg;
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

    public List<Datas> getData() {
        return data;
    }

    public void setData(List<Datas> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so creating a Datas directly needs an AbnormalType instance, as in
     * outer.new Datas().
     */
    public class Datas {

        private String id;
        private String name; //类型名称
        /**
         * Starts false for each new Datas, and nothing in the shown code changes it except
         * setSelect.
         */
        private boolean isSelect = false;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
