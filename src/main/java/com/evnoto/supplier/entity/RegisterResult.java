/*
 * Holds the single carrier company number from a registration result, as a string.
 */
package com.evnoto.supplier.entity;

/**
 * 注册结果 实体类
 */

public class RegisterResult {

    /**
     * 运力公司编号
     */
    private String company_no;

    public String getCompany_no() {
        return company_no;
    }

    public void setCompany_no(String company_no) {
        this.company_no = company_no;
    }
}
