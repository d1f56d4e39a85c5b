/*
 * Holds one contract as plain mutable fields: its identity, the two parties, its term, its
 * settlement terms, its status and rejection details, an attached file reference, and two
 * quotation lists of name/content pairs. Every value, dates and status included, is stored as a
 * String, so callers must parse or compare text themselves. Nothing is validated or derived: each
 * getter returns exactly what its setter last stored, or null if it was never set.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 合同: status 1 待确认 2 进行中 3 驳回
 */
public class Contract {

    private String id;
    private String contract_num;
    private String contract_name;
    private String company_name;
    private String start_time;
    private String end_time;
    private String cycle;
    private String settle;
    /**
     * Kept as text, so status checks must compare strings, for example "3".equals(getStatus()) for
     * a rejected contract; an int comparison will not compile.
     */
    private String status;
    /**
     * Only meaningful together with reject_remarks when the status is the rejected code; otherwise
     * either may be null.
     */
    private String reject_time;
    private String reject_remarks;
    private String file;
    /** 报价: 计费规则 */
    private List<Item> rules;
    /** 报价: 费用明细 */
    private List<Item> bills;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContract_num() {
        return contract_num;
    }

    public void setContract_num(String contract_num) {
        this.contract_num = contract_num;
    }

    public String getContract_name() {
        return contract_name;
    }

    public void setContract_name(String contract_name) {
        this.contract_name = contract_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getSettle() {
        return settle;
    }

    public void setSettle(String settle) {
        this.settle = settle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReject_time() {
        return reject_time;
    }

    public void setReject_time(String reject_time) {
        this.reject_time = reject_time;
    }

    public String getReject_remarks() {
        return reject_remarks;
    }

    public void setReject_remarks(String reject_remarks) {
        this.reject_remarks = reject_remarks;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * contract; it is null until setRules is called.
     */
    public List<Item> getRules() {
        return rules;
    }

    public void setRules(List<Item> rules) {
        this.rules = rules;
    }

    /**
     * Same as getRules: the live list or null, with no defensive copy.
     */
    public List<Item> getBills() {
        return bills;
    }

    public void setBills(List<Item> bills) {
        this.bills = bills;
    }

    /**
     * A non-static inner class, so creating one directly needs an enclosing contract, as in
     * contract.new Item(); the same type serves both the rules list and the bills list.
     */
    public class Item {
        private String name;
        private String content;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
