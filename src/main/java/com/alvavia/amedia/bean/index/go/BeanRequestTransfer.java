/*
 * Carries the values of one transfer request, filled either by one of three constructors that each
 * set a different subset of fields or by the no-argument constructor plus setters. Fields a
 * constructor skips keep Java defaults, null for strings and 0 for ints, so a reader must know
 * which constructor built the object before relying on isRemind, remindTime, note or flightno.
 */
package com.alvavia.amedia.bean.index.go;

// 同城接送
public class BeanRequestTransfer {

    private String destination; //目的地
    private String expectedTime; //预约时间
    private String flightno;//航班号
    private int isRemind;//是否提醒出发
    private String note;//备注
    /**
     * Held as a String, not a number, so no range or format check applies.
     */
    private String num; //接送人数
    private int pickUpType; //接送类型
    private String provenance; //出发地
    /**
     * No constructor assigns puId; it is 0 unless setPuId is called.
     */
    private int puId; //id
    private String remindTime;//提醒时间
    private int specialPersonnel; //特殊人员

    /**
     * Sets everything except flightno and puId; parameter order differs from field declaration
     * order, so arguments must follow this signature, with pickUpType first and note last.
     */
    public BeanRequestTransfer(int pickUpType, String provenance, String destination,
                               String expectedTime,
                               int isRemind, String remindTime, String num, int specialPersonnel, String note) {
        this.pickUpType = pickUpType;
        this.provenance = provenance;
        this.destination = destination;
        this.expectedTime = expectedTime;
        this.isRemind = isRemind;
        this.remindTime = remindTime;
        this.num = num;
        this.specialPersonnel = specialPersonnel;
        this.note = note;
    }

    /**
     * Sets the six shared fields plus flightno, taken from the parameter named flightnum; isRemind
     * stays 0 and remindTime and note stay null.
     */
    public BeanRequestTransfer(int pickUpType, String provenance, String destination,
                               String expectedTime, String num, int specialPersonnel,
                               String flightnum) {
        this.pickUpType = pickUpType;
        this.provenance = provenance;
        this.destination = destination;
        this.expectedTime = expectedTime;
        this.num = num;
        this.specialPersonnel = specialPersonnel;
        this.flightno = flightnum;
    }

    /**
     * Sets only the six fields shared by all three filling constructors; flightno, isRemind,
     * remindTime, note and puId keep their defaults.
     */
    public BeanRequestTransfer(int pickUpType, String provenance, String destination,
                               String expectedTime, String num, int specialPersonnel) {
        this.pickUpType = pickUpType;
        this.provenance = provenance;
        this.destination = destination;
        this.expectedTime = expectedTime;
        this.num = num;
        this.specialPersonnel = specialPersonnel;
    }

    /**
     * Leaves every field at its default so the object can be filled purely through setters.
     */
    public BeanRequestTransfer() {
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getExpectedTime() {
        return expectedTime;
    }

    public void setExpectedTime(String expectedTime) {
        this.expectedTime = expectedTime;
    }

    public String getFlightno() {
        return flightno;
    }

    public void setFlightno(String flightno) {
        this.flightno = flightno;
    }

    public int getIsRemind() {
        return isRemind;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getPickUpType() {
        return pickUpType;
    }

    public void setPickUpType(int pickUpType) {
        this.pickUpType = pickUpType;
    }

    public String getProvenance() {
        return provenance;
    }

    public void setProvenance(String provenance) {
        this.provenance = provenance;
    }

    public int getPuId() {
        return puId;
    }

    public void setPuId(int puId) {
        this.puId = puId;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public int getSpecialPersonnel() {
        return specialPersonnel;
    }

    public void setSpecialPersonnel(int specialPersonnel) {
        this.specialPersonnel = specialPersonnel;
    }
}
