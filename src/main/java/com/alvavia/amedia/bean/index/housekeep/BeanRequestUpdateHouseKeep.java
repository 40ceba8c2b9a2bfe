/*
 * Holds three request values, all supplied at once through the single constructor and changeable
 * afterwards through setters.
 */
package com.alvavia.amedia.bean.index.housekeep;

// 我的家政
@Deprecated
public class BeanRequestUpdateHouseKeep {

    /**
     * Kept as a String here; no conversion to a numeric id happens in this class.
     */
    private String addressId;
    private String expectedTime;
    private int householdType;

    /**
     * With no no-argument constructor, the caller must supply all three fields at creation.
     */
    public BeanRequestUpdateHouseKeep(String addressId, String expectedTime, int householdType) {
        this.addressId = addressId;
        this.expectedTime = expectedTime;
        this.householdType = householdType;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getExpectedTime() {
        return expectedTime;
    }

    public void setExpectedTime(String expectedTime) {
        this.expectedTime = expectedTime;
    }

    public int getHouseholdType() {
        return householdType;
    }

    public void setHouseholdType(int householdType) {
        this.householdType = householdType;
    }
}
