/*
 * Holds five values for an update request, all set at once by the single constructor, with setters
 * to change them later.
 */
package com.alvavia.amedia.bean.index.travel;

public class BeanRequestUpdataAccompany {

    private int adId;//伴游id
    private String clinicalTime;  //就诊时间
    private String department;    //科室
    private String hospital;    //医院
    private String orderNo;    //病例号

    /**
     * Takes arguments in field declaration order; with no no-argument constructor, adId and the
     * four strings must all be supplied at creation, though any string may be passed as null since
     * nothing checks them.
     */
    public BeanRequestUpdataAccompany(int adId, String clinicalTime, String department, String hospital, String orderNo) {
        this.adId = adId;
        this.clinicalTime = clinicalTime;
        this.department = department;
        this.hospital = hospital;
        this.orderNo = orderNo;
    }

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public String getClinicalTime() {
        return clinicalTime;
    }

    public void setClinicalTime(String clinicalTime) {
        this.clinicalTime = clinicalTime;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
