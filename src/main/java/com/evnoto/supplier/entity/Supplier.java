package com.evnoto.supplier.entity;

/**
 * 供应商: a carrier the user can choose to work with and assign operation bills to.
 */
public class Supplier {

    private String id;
    /**供应商名称*/
    private String name;
    /**联系人*/
    private String contacts;
    /**联系电话*/
    private String phone;
    /**"1" 已选择, "0" 未选择*/
    private String is_chose;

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

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIs_chose() {
        return is_chose;
    }

    public void setIs_chose(String is_chose) {
        this.is_chose = is_chose;
    }
}
