/** Stand-in for the Baidu location SDK's LocationClientOption. */
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;
    boolean needAddress;
    String coorType = "bd09ll";

    /** Interval between fixes in ms; below 1000 the client reports once. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
