/*
 * Request body for a housekeeping order. addressId is a string here, while other order bodies use
 * an int, so the amId goes as text, e.g. 3 as "3".
 */
package com.alvavia.amedia.bean.index.housekeep;

/**
 * 家政下单请求体（fastjson 按 getter 写出）
 * {"addressId":"3","expectedTime":"yyyy-MM-dd HH:mm:00","householdType":1,"note":""}
 */
public class BeanRequestHouseKeep {

    private String addressId;
    /**
     * The expected format ends in :00, so only whole minutes are carried.
     */
    private String expectedTime; //服务时间
    private int householdType; //家政类型 hid
    private String note; //备注

    public BeanRequestHouseKeep(String addressId, String expectedTime, int householdType, String note) {
        this.addressId = addressId;
        this.expectedTime = expectedTime;
        this.householdType = householdType;
        this.note = note;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getExpectedTime() {
        return expectedTime;
    }

    public int getHouseholdType() {
        return householdType;
    }

    public String getNote() {
        return note;
    }
}
