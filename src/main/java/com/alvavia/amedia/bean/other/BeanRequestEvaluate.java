/*
 * Request body for rating an order: free text content, the order number, two star scores and two
 * integer codes. The constructor sets all of them together, and plain accessors read or replace
 * them afterwards.
 */
package com.alvavia.amedia.bean.other;

public class BeanRequestEvaluate {
    private String content;
    private String orderNo;
    /**
     * Star scores are stored as given, with no range check, so zero or negative values pass
     * through unchanged.
     */
    private int  serviceStar;
    private int stewardStar;
    /**
     * forWho and serviceType are plain ints with no checks; the code that builds the request
     * decides what they mean.
     */
    private int forWho;
    private int  serviceType;


    public BeanRequestEvaluate(String content, String orderNo, int serviceStar, int stewardStar, int forWho, int serviceType) {
        this.content = content;
        this.orderNo = orderNo;
        this.serviceStar = serviceStar;
        this.stewardStar = stewardStar;
        this.forWho = forWho;
        this.serviceType = serviceType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getServiceStar() {
        return serviceStar;
    }

    public void setServiceStar(int serviceStar) {
        this.serviceStar = serviceStar;
    }

    public int getStewardStar() {
        return stewardStar;
    }

    public void setStewardStar(int stewardStar) {
        this.stewardStar = stewardStar;
    }

    public int getForWho() {
        return forWho;
    }

    public void setForWho(int forWho) {
        this.forWho = forWho;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }
}
