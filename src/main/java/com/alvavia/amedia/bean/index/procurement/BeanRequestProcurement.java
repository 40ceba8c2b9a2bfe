/*
 * Holds one procurement request, built through one of two constructors that differ only in whether
 * avoidFood and importantPeople are filled; there is no no-argument constructor. Every field can
 * be changed afterwards through its setter.
 */
package com.alvavia.amedia.bean.index.procurement;

public class BeanRequestProcurement {

    private String address;
    /**
     * An int code passed first in both constructors, ahead of address, even though address is
     * declared first.
     */
    private int proType;
    private String avoidFood;
    private String expectedTime;
    private String purchasingItems;
    private String procurementStandards;
    /**
     * Always the last constructor argument in both signatures.
     */
    private String note;
    /**
     * Only the eight-argument constructor assigns this; otherwise it is null until
     * setImportantPeople is called.
     */
    private String importantPeople;

    /**
     * Sets six fields; avoidFood and importantPeople stay null, so code reading them must expect
     * null when this constructor built the object.
     */
    public BeanRequestProcurement(int proType, String address, String expectedTime, String purchasingItems,
                                  String procurementStandards, String note) {
        this.proType = proType;
        this.address = address;
        this.expectedTime = expectedTime;
        this.purchasingItems = purchasingItems;
        this.procurementStandards = procurementStandards;
        this.note = note;
    }

    /**
     * Sets all eight fields; avoidFood and importantPeople sit between procurementStandards and
     * note, so call sites moving from the shorter constructor must insert them before the note
     * argument, not after it.
     */
    public BeanRequestProcurement(int proType, String address, String expectedTime, String purchasingItems,
                                  String procurementStandards, String avoidFood, String importantPeople, String note) {
        this.proType = proType;
        this.address = address;
        this.expectedTime = expectedTime;
        this.purchasingItems = purchasingItems;
        this.procurementStandards = procurementStandards;
        this.avoidFood = avoidFood;
        this.importantPeople = importantPeople;
        this.note = note;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvoidFood() {
        return avoidFood;
    }

    public void setAvoidFood(String avoidFood) {
        this.avoidFood = avoidFood;
    }

    public String getExpectedTime() {
        return expectedTime;
    }

    public void setExpectedTime(String expectedTime) {
        this.expectedTime = expectedTime;
    }

    public String getImportantPeople() {
        return importantPeople;
    }

    public void setImportantPeople(String importantPeople) {
        this.importantPeople = importantPeople;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public String getProcurementStandards() {
        return procurementStandards;
    }

    public void setProcurementStandards(String procurementStandards) {
        this.procurementStandards = procurementStandards;
    }

    public String getPurchasingItems() {
        return purchasingItems;
    }

    public void setPurchasingItems(String purchasingItems) {
        this.purchasingItems = purchasingItems;
    }
}
