/*
 * Holds the fields of one batch record as plain mutable values, with no constructor declared, so
 * instances come from the implicit no-argument constructor and are filled through setters. Nothing
 * here parses or checks the values; unset strings read back as null and unset ints as 0.
 */
package com.alvavia.amedia.bean.index.drug;

public class BeanDrugBatchVOS {
    /**
     * Both batchDate and batchDateStr are kept as independent strings; setting one never updates
     * the other.
     */
    private String batchDate;
    private String batchDateStr;
    private int batchId;
    private String batchNo;
    private int count;
    private String effectiveRange;
    private String endDate;
    /**
     * Stays 0 until setValidStatus is called.
     */
    private int validStatus;

    public String getBatchDate() {
        return batchDate;
    }

    public void setBatchDate(String batchDate) {
        this.batchDate = batchDate;
    }

    public String getBatchDateStr() {
        return batchDateStr;
    }

    public void setBatchDateStr(String batchDateStr) {
        this.batchDateStr = batchDateStr;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getEffectiveRange() {
        return effectiveRange;
    }

    public void setEffectiveRange(String effectiveRange) {
        this.effectiveRange = effectiveRange;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(int validStatus) {
        this.validStatus = validStatus;
    }
}
