/*
 * Immutable request body for creating a customer: every field is set once in the ten-argument
 * constructor and written out through its getter. Callers must pass the arguments in the
 * constructor's order, where several adjacent String parameters can be swapped without a compile
 * error. sex and historyOfSpecialDiseases are ints, while customerType, height and weight travel
 * as strings.
 */
package com.alvavia.amedia.staff_system.staff_bean;

/**
 * 员工新建客户的请求体（fastjson 按 getter 写出）
 * {"name":"","phonenumber":"","sex":0,"customerType":"1","height":"","weight":"","birthday":"yyyy-MM-dd",
 * "birthplace":"","facialFeatures":"","historyOfSpecialDiseases":0}
 */
public class BeanRequestCreateUser {

    private String name;
    private String phonenumber;
    private int sex; //0 男 1 女
    /**
     * Sent as a string even though it holds a digit, so "1" and 1 are different values in the
     * JSON.
     */
    private String customerType; //1 普通大客户 2 VIP 3 SVIP
    private String height;
    private String weight;
    /**
     * Plain text; the constructor stores it as given, without checking the yyyy-MM-dd form.
     */
    private String birthday;
    private String birthplace;
    private String facialFeatures;
    private int historyOfSpecialDiseases; //0 没有 1 有

    public BeanRequestCreateUser(String name, String phonenumber, int sex, String customerType, String height, String weight, String birthday, String birthplace, String facialFeatures, int historyOfSpecialDiseases) {
        this.name = name;
        this.phonenumber = phonenumber;
        this.sex = sex;
        this.customerType = customerType;
        this.height = height;
        this.weight = weight;
        this.birthday = birthday;
        this.birthplace = birthplace;
        this.facialFeatures = facialFeatures;
        this.historyOfSpecialDiseases = historyOfSpecialDiseases;
    }

    public String getName() {
        return name;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public int getSex() {
        return sex;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public String getFacialFeatures() {
        return facialFeatures;
    }

    public int getHistoryOfSpecialDiseases() {
        return historyOfSpecialDiseases;
    }
}
