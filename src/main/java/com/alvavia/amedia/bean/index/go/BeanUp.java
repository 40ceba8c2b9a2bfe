/*
 * Maps the list of pick-up and drop-off records: data is a flat list where each entry describes
 * one trip. An entry holds the time, both ends, passenger count, driver, cost and status. num and
 * cost hold numeric-looking values but are kept as strings, not parsed.
 */
package com.alvavia.amedia.bean.index.go;

import java.util.List;

/**
 * 接送记录列表
 * {"code":200,"msg":"","data":[{"pickUpType":1,"expectedTime":"","provenance":"","destination":"","num":"2",
 * "driverName":"","cost":"","specialPersonnel":0,"status":1}]}
 */
public class BeanUp {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Only 1 means pick-up; 0, 2 or any other value counts as drop-off, so a new trip type
         * would need its own check.
         */
        private int pickUpType; //1 接 其它 送
        private String expectedTime;
        private String provenance;
        private String destination;
        private String num;
        private String driverName;
        private String cost;
        /**
         * specialPersonnel is read as a plain int, 0 in the sample; this class attaches no meaning
         * to its values.
         */
        private int specialPersonnel;
        private int status; //1..7

        public int getPickUpType() {
            return pickUpType;
        }

        public String getExpectedTime() {
            return expectedTime;
        }

        public String getProvenance() {
            return provenance;
        }

        public String getDestination() {
            return destination;
        }

        public String getNum() {
            return num;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getCost() {
            return cost;
        }

        public int getSpecialPersonnel() {
            return specialPersonnel;
        }

        public int getStatus() {
            return status;
        }
    }
}
