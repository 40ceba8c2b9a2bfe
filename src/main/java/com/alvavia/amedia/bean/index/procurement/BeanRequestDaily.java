/*
 * Holds five request values, all supplied through the one constructor and adjustable afterwards
 * through setters.
 */
package com.alvavia.amedia.bean.index.procurement;

@Deprecated
public class BeanRequestDaily {

    private int fid;
    /**
     * An int here, unlike addressId in BeanRequestUpdateHouseKeep, which is a String.
     */
    private int addressId;
    private String procurementStandards;
    private String purchasingItems;
    private String expectedTime;

    /**
     * Parameter order is fid, addressId, purchasingItems, procurementStandards, expectedTime,
     * which differs from field order; the body assigns by name, so swapping the two middle string
     * arguments at a call site would silently store the items as the standards.
     */
    public BeanRequestDaily(int fid, int addressId, String purchasingItems, String procurementStandards, String expectedTime) {
        this.fid = fid;
        this.addressId = addressId;
        this.procurementStandards = procurementStandards;
        this.purchasingItems = purchasingItems;
        this.expectedTime = expectedTime;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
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

    public String getExpectedTime() {
        return expectedTime;
    }

    public void setExpectedTime(String expectedTime) {
        this.expectedTime = expectedTime;
    }
}
