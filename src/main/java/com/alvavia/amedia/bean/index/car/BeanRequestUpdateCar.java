/*
 * Request body for an employee editing a customer's car. It carries every car field plus ciId and
 * customerId, so the whole record is sent rather than only the changed fields.
 */
package com.alvavia.amedia.bean.index.car;

/**
 * 员工修改客户车辆请求体（fastjson 按 getter 写出）
 * {"brand":"","ciId":1,"color":"","customerId":3,"householdYear":"","model":"","num":"","numberPlate":""}
 */
public class BeanRequestUpdateCar {

    private String brand;
    private int ciId;
    private String color;
    private int customerId;
    private String householdYear;
    private String model;
    private String num;
    private String numberPlate;

    /**
     * Parameters follow alphabetical key order and six of them are strings, so a swapped pair such
     * as model and num compiles and is sent under the wrong key. Filling it from one
     * BeanCar.DataDTO keeps ciId and customerId matching the edited car.
     */
    public BeanRequestUpdateCar(String brand, int ciId, String color, int customerId, String householdYear, String model, String num, String numberPlate) {
        this.brand = brand;
        this.ciId = ciId;
        this.color = color;
        this.customerId = customerId;
        this.householdYear = householdYear;
        this.model = model;
        this.num = num;
        this.numberPlate = numberPlate;
    }

    public String getBrand() {
        return brand;
    }

    public int getCiId() {
        return ciId;
    }

    public String getColor() {
        return color;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getHouseholdYear() {
        return householdYear;
    }

    public String getModel() {
        return model;
    }

    public String getNum() {
        return num;
    }

    public String getNumberPlate() {
        return numberPlate;
    }
}
