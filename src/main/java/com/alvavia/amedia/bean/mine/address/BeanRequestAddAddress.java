/*
 * One request body covers both creating and editing an address, and the amId string selects which.
 * The nine constructor parameters follow alphabetical JSON order and eight of them are strings. As
 * a result, swapped arguments compile and go out under the wrong keys.
 */
package com.alvavia.amedia.bean.mine.address;

/**
 * 新增/修改地址请求体（fastjson 按 getter 写出），amId 为空串表示新增
 * {"amId":"","address":"","addressType":1,"area":"","bottomBoard":"","decorateMaterial":"","detailedAddress":"",
 * "furnishingStyle":"","furnitureType":""}
 */
public class BeanRequestAddAddress {

    /**
     * amId is text so that it can be empty for a new address; an existing id such as 5 goes as
     * "5".
     */
    private String amId;
    private String address;
    /**
     * addressType stays an int, 1 for home or 2 for company, the same codes as in BeanAddressList.
     */
    private int addressType;
    private String area;
    private String bottomBoard;
    private String decorateMaterial;
    private String detailedAddress;
    private String furnishingStyle;
    private String furnitureType;

    public BeanRequestAddAddress(String amId, String address, int addressType, String area, String bottomBoard, String decorateMaterial, String detailedAddress, String furnishingStyle, String furnitureType) {
        this.amId = amId;
        this.address = address;
        this.addressType = addressType;
        this.area = area;
        this.bottomBoard = bottomBoard;
        this.decorateMaterial = decorateMaterial;
        this.detailedAddress = detailedAddress;
        this.furnishingStyle = furnishingStyle;
        this.furnitureType = furnitureType;
    }

    public String getAmId() {
        return amId;
    }

    public String getAddress() {
        return address;
    }

    public int getAddressType() {
        return addressType;
    }

    public String getArea() {
        return area;
    }

    public String getBottomBoard() {
        return bottomBoard;
    }

    public String getDecorateMaterial() {
        return decorateMaterial;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public String getFurnishingStyle() {
        return furnishingStyle;
    }

    public String getFurnitureType() {
        return furnitureType;
    }
}
