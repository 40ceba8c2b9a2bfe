/*
 * Maps a customer's car list response. Here data is a plain array of DataDTO rather than a paged
 * rows wrapper. Each DataDTO holds ids and free-text car details. householdYear and num stay
 * strings even when the sample shows numbers, so they are passed on without parsing.
 */
package com.alvavia.amedia.bean.index.car;

import java.util.List;

/**
 * 客户的车辆列表
 * {"code":200,"msg":"","data":[{"ciId":1,"customerId":3,"brand":"","model":"","color":"","numberPlate":"",
 * "householdYear":"2018","num":"10000"}]}
 * 员工页用 StringUtils.listen 按字段名 brand/model/color/numberPlate/householdYear/num 写回编辑内容。
 */
public class BeanCar {

    private int code;
    private String msg;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        /**
         * ciId identifies the car and customerId its owner; these are the two ids that an update
         * request for this car carries.
         */
        private int ciId;
        private int customerId;
        private String brand;
        private String model;
        private String color;
        private String numberPlate;
        private String householdYear; //上户年份
        private String num; //年均公里数

        public int getCiId() {
            return ciId;
        }

        public int getCustomerId() {
            return customerId;
        }

        public String getBrand() {
            return brand;
        }

        public String getModel() {
            return model;
        }

        public String getColor() {
            return color;
        }

        public String getNumberPlate() {
            return numberPlate;
        }

        public String getHouseholdYear() {
            return householdYear;
        }

        public String getNum() {
            return num;
        }
    }
}
