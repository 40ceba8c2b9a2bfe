/*
 * Parsed stock-movement history for a drug: data wraps itemVOS, and each ItemVOSBean is one
 * movement with its time, quantity, mode, operator, remaining stock and batch date. Times and the
 * batch date stay as text, while the two quantities are ints.
 */
package com.alvavia.amedia.staff_system.staff_bean;

import java.util.List;

/**
 * 药品出入库明细
 * {"code":200,"msg":"","data":{"itemVOS":[{"createTime":"","changeCount":5,"changeMode":"","changeUser":"","surplus":10,"batchDate":""}]}}
 */
public class BeanStorageDetails {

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

        private List<ItemVOSBean> itemVOS;

        public List<ItemVOSBean> getItemVOS() {
            return itemVOS;
        }

        public static class ItemVOSBean {

            private String createTime;
            /**
             * Size of this movement, for example 5 in the example, stored as a plain int beside
             * the text changeMode.
             */
            private int changeCount;
            private String changeMode;
            private String changeUser;
            /**
             * Stock left after this movement, 10 in the example; it is reported by the server and
             * not computed from changeCount here.
             */
            private int surplus;
            private String batchDate;

            public String getCreateTime() {
                return createTime;
            }

            public int getChangeCount() {
                return changeCount;
            }

            public String getChangeMode() {
                return changeMode;
            }

            public String getChangeUser() {
                return changeUser;
            }

            public int getSurplus() {
                return surplus;
            }

            public String getBatchDate() {
                return batchDate;
            }
        }
    }
}
