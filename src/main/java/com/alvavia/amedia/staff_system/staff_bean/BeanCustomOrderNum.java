/*
 * Parsed response wrapper whose only payload, the count, is reached through getData().getCount().
 */
package com.alvavia.amedia.staff_system.staff_bean;

/**
 * 与某客户进行中的订单数 {"code":200,"msg":"","data":{"count":2}}
 */
public class BeanCustomOrderNum {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Defaults to 0 when the JSON omits it, because an int field cannot be null.
         */
        private int count;

        public int getCount() {
            return count;
        }
    }
}
