/*
 * Holds a company's profile. It covers identity, tax and bank details and a licence image
 * reference. It keeps three lists of Scope options, for business scope, transport style and
 * transport type, along with the matching *_val selections typed as Object. Start and end coverage
 * areas are stored both as nested string lists and as single strings. Nothing here converts
 * between the list and string forms, or between the *_val values and the Scope lists.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 企业信息; the *_val fields arrive as "{id=name,id=name}" or "--".
 */
public class CompanyInfo {

    private String company_no;//企业编号
    private String company_name;//企业名称
    private String tel;//联系电话
    private String tax_num;//税号
    private String address;//单位地址
    private String bank_card;//银行账号
    private String account_bank;//开户行
    /**
     * licenseimg is a string reference to the licence image, and no loading happens here.
     */
    private String licenseimg;//营业执照
    /**
     * The three option lists all use Scope, so one adapter or loop can render any of them.
     */
    private List<Scope> scope_list;//经营范围
    private List<Scope> style_list;//运输方式
    private List<Scope> type_list;//运输类型
    /**
     * Declared Object, so callers must check the runtime type before casting it. Per the class
     * note, it arrives as text like "{id=name,id=name}" or "--", and a cast to any other type
     * throws ClassCastException.
     */
    private Object scope_val;
    private Object style_val;
    private Object type_val;
    /**
     * A list of string lists, so code must iterate two levels and handle null at either level.
     */
    private List<List<String>> start_radiation;//始发地
    private List<List<String>> end_radiation;//目的地
    /**
     * A separate string form of start_radiation. Setting one never updates the other, so both must
     * be set whenever either changes; end_radiation_str pairs with end_radiation the same way.
     */
    private String start_radiation_str;
    private String end_radiation_str;

    public String getCompany_no() {
        return company_no;
    }

    public void setCompany_no(String company_no) {
        this.company_no = company_no;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTax_num() {
        return tax_num;
    }

    public void setTax_num(String tax_num) {
        this.tax_num = tax_num;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getAccount_bank() {
        return account_bank;
    }

    public void setAccount_bank(String account_bank) {
        this.account_bank = account_bank;
    }

    public String getLicenseimg() {
        return licenseimg;
    }

    public void setLicenseimg(String licenseimg) {
        this.licenseimg = licenseimg;
    }

    public List<Scope> getScope_list() {
        return scope_list;
    }

    public void setScope_list(List<Scope> scope_list) {
        this.scope_list = scope_list;
    }

    public List<Scope> getStyle_list() {
        return style_list;
    }

    public void setStyle_list(List<Scope> style_list) {
        this.style_list = style_list;
    }

    public List<Scope> getType_list() {
        return type_list;
    }

    public void setType_list(List<Scope> type_list) {
        this.type_list = type_list;
    }

    public Object getScope_val() {
        return scope_val;
    }

    public void setScope_val(Object scope_val) {
        this.scope_val = scope_val;
    }

    public Object getStyle_val() {
        return style_val;
    }

    public void setStyle_val(Object style_val) {
        this.style_val = style_val;
    }

    public Object getType_val() {
        return type_val;
    }

    public void setType_val(Object type_val) {
        this.type_val = type_val;
    }

    public List<List<String>> getStart_radiation() {
        return start_radiation;
    }

    public void setStart_radiation(List<List<String>> start_radiation) {
        this.start_radiation = start_radiation;
    }

    public List<List<String>> getEnd_radiation() {
        return end_radiation;
    }

    public void setEnd_radiation(List<List<String>> end_radiation) {
        this.end_radiation = end_radiation;
    }

    public String getStart_radiation_str() {
        return start_radiation_str;
    }

    public void setStart_radiation_str(String start_radiation_str) {
        this.start_radiation_str = start_radiation_str;
    }

    public String getEnd_radiation_str() {
        return end_radiation_str;
    }

    public void setEnd_radiation_str(String end_radiation_str) {
        this.end_radiation_str = end_radiation_str;
    }
}
