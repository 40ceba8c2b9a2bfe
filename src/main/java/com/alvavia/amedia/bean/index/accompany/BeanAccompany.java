/*
 * Maps a paged accompany-record response: the top level holds code and msg and wraps data, whose
 * rows list holds one RowsBean per record. There are only getters, so the fields can only be
 * filled reflectively by the deserializer. A key missing from the JSON leaves its field at 0 or
 * null.
 */
package com.alvavia.amedia.bean.index.accompany;

import java.io.Serializable;
import java.util.List;

/**
 * 陪诊记录分页列表
 * {"code":200,"msg":"","data":{"rows":[{"adId":1,"orderNo":"","hospital":"","department":"","expectedTime":"",
 * "backup":"","reviewTime":"","status":1}]}}
 */
public class BeanAccompany {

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
         * rows is null when the JSON has no rows key, and data itself is null when data is absent,
         * so both need a check before iterating.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * 放进 Intent 传给编辑页，所以 Serializable。
         */
        public static class RowsBean implements Serializable {

            private int adId;
            private String orderNo;
            private String hospital;
            private String department;
            private String expectedTime; //就诊时间
            private String backup; //备份
            private String reviewTime; //复诊时间
            /**
             * status is stored exactly as sent, with no range check here, so any int can reach the
             * code that displays it.
             */
            private int status; //1..7

            public int getAdId() {
                return adId;
            }

            public String getOrderNo() {
                return orderNo;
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

            public String getBackup() {
                return backup;
            }

            public String getReviewTime() {
                return reviewTime;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
