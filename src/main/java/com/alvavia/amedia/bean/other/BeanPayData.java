/*
 * Serializable carrier for a payment's amount, order number and type title, all held as strings.
 * The constructor fills all three, and each getter and setter reads or replaces one of them.
 */
package com.alvavia.amedia.bean.other;

import java.io.Serializable;

public class BeanPayData implements Serializable {

    /**
     * Kept as text exactly as passed; nothing here parses or checks it as a number.
     */
    private String amout;
    private String orderNo;
    private String typeTitle;

    public BeanPayData(String amout, String orderNo, String typeTitle) {
        this.amout = amout;
        this.orderNo = orderNo;
        this.typeTitle = typeTitle;
    }

    public String getAmout() {
        return amout;
    }

    public void setAmout(String amout) {
        this.amout = amout;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }
}
