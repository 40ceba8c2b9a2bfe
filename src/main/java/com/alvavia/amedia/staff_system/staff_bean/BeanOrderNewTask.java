/*
 * Response model for a staff order list: the top level carries code and msg, DataBean carries the
 * tab counts next to one page of orders, and each RowsBean is one order. Counts and rows arrive in
 * the same response, so one parse can refresh both the tab badges and the list. RowsBean is the
 * only level with setters, which lets amount and status be rewritten on an existing row without
 * parsing again.
 */
package com.alvavia.amedia.staff_system.staff_bean;

import java.util.List;

/**
 * 员工订单列表（新任务/已完成/售后/某客户的订单）
 * {"code":200,"msg":"","data":{"allNum":5,"todayNum":2,"laterNum":3,"afterSalesOrderCount":1,
 * "page":{"rows":[{"orderNo":"","serviceTypeDesc":"","customerName":"","customerPhone":"","customerUserId":12,
 * "serviceAddress":"","expectedTime":"2024-01-01 10:00:00","amount":"120.00","status":0}]}}}
 * page 不能为 null；amount 必须是数字字符串。
 */
public class BeanOrderNewTask {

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

        private int allNum; //全部新任务数
        /**
         * Part of the new-task breakdown beside allNum; the JSON example gives todayNum 2 and
         * laterNum 3 with allNum 5.
         */
        private int todayNum;
        private int laterNum;
        private int afterSalesOrderCount; //售后订单数
        private PageBean page;

        public int getAllNum() {
            return allNum;
        }

        public int getTodayNum() {
            return todayNum;
        }

        public int getLaterNum() {
            return laterNum;
        }

        public int getAfterSalesOrderCount() {
            return afterSalesOrderCount;
        }

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {

            /**
             * One page of orders; the response carries no page number or total, only the rows.
             */
            private List<RowsBean> rows;

            public List<RowsBean> getRows() {
                return rows;
            }

            public static class RowsBean {

                private String orderNo;
                private String serviceTypeDesc;
                private String customerName;
                private String customerPhone;
                private long customerUserId; //聊天对象 id
                private String serviceAddress;
                /**
                 * Text in the form "2024-01-01 10:00:00", as in the example; it is not parsed to a
                 * date here.
                 */
                private String expectedTime;
                /**
                 * Kept as text, for example "120.00", so the two decimal places from the JSON are
                 * not lost to a float.
                 */
                private String amount;
                private int status;

                public String getOrderNo() {
                    return orderNo;
                }

                public String getServiceTypeDesc() {
                    return serviceTypeDesc;
                }

                public String getCustomerName() {
                    return customerName;
                }

                public String getCustomerPhone() {
                    return customerPhone;
                }

                public long getCustomerUserId() {
                    return customerUserId;
                }

                public String getServiceAddress() {
                    return serviceAddress;
                }

                public String getExpectedTime() {
                    return expectedTime;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }
    }
}
