/*
 * Request body for adding a car, holding four strings set once in the constructor.
 */
package com.alvavia.amedia.bean.index.car;

/**
 * 添加车辆请求体（fastjson 按 getter 写出） {"brand":"","color":"","model":"","numberPlate":""}
 */
public class BeanRequestCar {

    private String brand;
    private String color;
    private String model;
    private String numberPlate;

    /**
     * The argument order is brand, color, model, numberPlate, which differs from BeanCar's field
     * order (brand, model, color). Swapping model and color still compiles but sends them under
     * the wrong keys.
     */
    public BeanRequestCar(String brand, String color, String model, String numberPlate) {
        this.brand = brand;
        this.color = color;
        this.model = model;
        this.numberPlate = numberPlate;
    }

    public String getBrand() {
        return brand;
    }

    public String getColor() {
        return color;
    }

    public String getModel() {
        return model;
    }

    public String getNumberPlate() {
        return numberPlate;
    }
}
