/*
 * Wraps a list of staff rows. Each ListBean row carries an id, name, phone, admin marker and a
 * checked flag that lives only in this object. The list is returned and stored by reference.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 员工列表
 */
public class StaffList {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so rows need an enclosing StaffList to be created.
     */
    public class ListBean {

        private String sw_id;
        private String name;//姓名
        private String phone;//手机号
        private String isadmin;//1 管理员
        /**
         * Starts false; no other field here sets it or reads it.
         */
        private boolean checked;

        public String getSw_id() {
            return sw_id;
        }

        public void setSw_id(String sw_id) {
            this.sw_id = sw_id;
        }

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

        public String getIsadmin() {
            return isadmin;
        }

        public void setIsadmin(String isadmin) {
            this.isadmin = isadmin;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
