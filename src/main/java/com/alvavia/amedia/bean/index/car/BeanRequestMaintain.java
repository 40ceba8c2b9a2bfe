/*
 * Request body for a car service order. It is built in one constructor call and then only read
 * through its getters, which set the JSON keys.
 */
package com.alvavia.amedia.bean.index.car;

/**
 * 汽车服务下单请求体（fastjson 按 getter 写出）
 * {"cid":1,"address":"","expectedTime":"","note":"","serviceContent":"","serviceId":1}
 * cid 是客户车辆的 ciId，serviceId/serviceContent 是服务类型。
 */
public class BeanRequestMaintain {

    private int cid;
    private String address;
    private String expectedTime;
    private String note;
    private String serviceContent;
    private int serviceId;

    /**
     * Four strings in a row (address, expectedTime, note, serviceContent) mean a swapped argument
     * still compiles and goes out under the wrong key. cid and serviceId are both ints, so they
     * can be swapped the same way.
     */
    public BeanRequestMaintain(int cid, String address, String expectedTime, String note, String serviceContent, int serviceId) {
        this.cid = cid;
        this.address = address;
        this.expectedTime = expectedTime;
        this.note = note;
        this.serviceContent = serviceContent;
        this.serviceId = serviceId;
    }

    public int getCid() {
        return cid;
    }

    public String getAddress() {
        return address;
    }

    public String getExpectedTime() {
        return expectedTime;
    }

    public String getNote() {
        return note;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public int getServiceId() {
        return serviceId;
    }
}
