/*
 * Holds a list of cargo owners, each with an id, a name, a username and a phone, all as text.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 货主
 */
public class OwnerItem {

    private List<ListBean> list;

    /**
     * Returns the stored list or null.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A non-static inner class; a standalone entry needs an enclosing OwnerItem, as in owner.new
     * ListBean().
     */
    public class ListBean {

        private String id;
        /**
         * name and username are separate fields; neither falls back to the other when null.
         */
        private String name;
        private String username;
        private String phone;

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

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
