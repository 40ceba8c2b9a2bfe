/*
 * Parsed response for the special-interest record. Data is a list even though a single record is
 * used, so callers must handle a null or empty list before reading index zero.
 */
package com.alvavia.amedia.bean.mine.interest;

import java.util.List;

/**
 * 特殊兴趣，只取第一条
 * {"code":200,"msg":"","data":[{"siId":"1","religiousBelief":0,"privateClub":"","disgustTopic":"","topicsOfInterest":""}]}
 */
public class BeanInterest {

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
         * This id arrives as text, unlike the numeric ids in the other profile beans.
         */
        private String siId;
        private int religiousBelief; //0 未选 1..6
        private String privateClub; //私人会所
        private String disgustTopic; //反感话题
        private String topicsOfInterest; //感兴趣的话题

        public String getSiId() {
            return siId;
        }

        public int getReligiousBelief() {
            return religiousBelief;
        }

        public String getPrivateClub() {
            return privateClub;
        }

        public String getDisgustTopic() {
            return disgustTopic;
        }

        public String getTopicsOfInterest() {
            return topicsOfInterest;
        }
    }
}
