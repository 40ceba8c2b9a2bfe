/** Stand-in for the Baidu location SDK's LocationClientOption. */
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;
    boolean needAddress;

    /** Interval between fixes in ms; below 1000 the client reports once. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** Fixes are reported in the platform's own coordinates: ignored. */
    public void setCoorType(String coorType) {
    }
}
