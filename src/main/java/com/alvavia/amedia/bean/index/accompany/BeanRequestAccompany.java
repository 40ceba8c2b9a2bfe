/*
 * Request body for booking an accompany visit. The three strings are fixed by the constructor and
 * exposed only through getters, and those getters decide the JSON keys written.
 */
package com.alvavia.amedia.bean.index.accompany;

/**
 * 陪诊下单请求体（fastjson 按 getter 写出） {"hospital":"","department":"","expectedTime":""}
 */
public class BeanRequestAccompany {

    private String hospital;
    private String department;
    private String expectedTime; //就诊时间

    /**
     * Values are stored as given, including null or empty strings.
     */
    public BeanRequestAccompany(String hospital, String department, String expectedTime) {
        this.hospital = hospital;
        this.department = department;
        this.expectedTime = expectedTime;
    }

    public String getHospital() {
        return hospital;
    }

    public String getDepartment() {
        return department;
    }

    public String getExpectedTime() {
        return expectedTime;
    }
}
