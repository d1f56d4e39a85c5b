/*
 * Response envelope for task goods: an int code and msg beside a list of Datas rows, each giving a
 * name, a quantity and a measurement name as text.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 任务货物
 */
public class TaskGoods {

    /**
     * Defaults to 0 until set and is never null.
     */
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
     * Non-static inner class, so a Datas needs an enclosing TaskGoods instance to be created and
     * holds a reference to it.
     */
    public class Datas {

        private String name;
        private String num;
        private String measurement_name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getMeasurement_name() {
            return measurement_name;
        }

        public void setMeasurement_name(String measurement_name) {
            this.measurement_name = measurement_name;
        }
    }
}
