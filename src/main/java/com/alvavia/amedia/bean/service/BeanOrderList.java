/*
 * Parsed paged order-list response: rows is one page of summary entries, each a smaller copy of
 * the detail header plus forWho. Every row value is read-only except status, which can be changed
 * in place after parsing.
 */
package com.alvavia.amedia.bean.service;

import java.util.List;

/**
 * 我的订单分页列表
 * {"code":200,"msg":"","data":{"rows":[{"orderNo":"","serviceType":1072,"serviceTypeDesc":"","forWho":1,
 * "amount":"100.00","status":1,"serviceAddress":"","expectedTime":"2020-05-01 10:00:00"}]}}
 */
public class BeanOrderList {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Holds one page only; no total or page number is parsed, so paging state has to be kept
         * by the caller.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String orderNo;
            private int serviceType;
            private String serviceTypeDesc;
            private int forWho;
            /**
             * A numeric string such as "100.00", kept as text, so it must be parsed before any
             * arithmetic.
             */
            private String amount;
            private int status;
            private String serviceAddress;
            /**
             * Date-time text in the form shown in the example, left unparsed.
             */
            private String expectedTime;

            public String getOrderNo() {
                return orderNo;
            }

            public int getServiceType() {
                return serviceType;
            }

            public String getServiceTypeDesc() {
                return serviceTypeDesc;
            }

            public int getForWho() {
                return forWho;
            }

            public String getAmount() {
                return amount;
            }

            public int getStatus() {
                return status;
            }

            /**
             * This is the only setter in a row, so status alone can be changed locally, and the
             * change lasts only until the list is loaded again.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public String getServiceAddress() {
                return serviceAddress;
            }

            public String getExpectedTime() {
                return expectedTime;
            }
        }
    }
}
