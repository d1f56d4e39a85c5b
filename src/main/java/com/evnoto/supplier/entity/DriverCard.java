/*
 * Holds three values read from a driver's licence, all as text.
 */
package com.evnoto.supplier.entity;

/**
 * 驾驶证识别结果; validPeriod reads "A至B".
 */
public class DriverCard {

    /**
     * Kept as text, so date comparison needs parsing first.
     */
    private String initialIssueDate;//初次领证日期
    private String validPeriod;//有效期限
    private String approvedType;//准驾车型

    public String getInitialIssueDate() {
        return initialIssueDate;
    }

    public void setInitialIssueDate(String initialIssueDate) {
        this.initialIssueDate = initialIssueDate;
    }

    /**
     * Returns the whole range as one string; splitting "A至B" with split("至") yields the two ends
     * "A" and "B", while a value lacking the separator yields a single element.
     */
    public String getValidPeriod() {
        return validPeriod;
    }

    public void setValidPeriod(String validPeriod) {
        this.validPeriod = validPeriod;
    }

    public String getApprovedType() {
        return approvedType;
    }

    public void setApprovedType(String approvedType) {
        this.approvedType = approvedType;
    }
}
