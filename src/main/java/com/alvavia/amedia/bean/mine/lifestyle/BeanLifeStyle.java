/*
 * Holds the lifestyle reply: a code, a message and one data object with the customer's
 * preferences, health state and photo links. Fields are read and written only through plain
 * accessors, and the data field is declared below its accessors, which changes nothing at runtime.
 * Several types differ from BeanRequestLiftStyle: customerId is a long here and an int there, lsId
 * and physicalCondition are ints here and Strings there, and whoCares exists only here. Turning a
 * reply into a request therefore needs conversions.
 */
package com.alvavia.amedia.bean.mine.lifestyle;

import java.util.List;

/**
 * 功能描述：生活方式 信息返回参数
 */

public class BeanLifeStyle {


    /**
     * code : 200
     * data : {"customerId":0,"enjoyWatchingSports":"string","favoriteCarBrands":"string","favoriteEntertainment":"string","favoriteHoliday":"string","favoriteReadings":"string","lsId":0,"mostProudAchievement":"string","payingAttention":"string","physicalCondition":0,"physicalConditionUrls":["string"],"whoCares":"string"}
     * msg : 操作成功
     */

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload; null when absent, so check it before reading its fields.
     */
    private DataBean data;

    /**
     * Lifestyle record for one customer; string fields may be null and numeric fields read as 0
     * when missing.
     */
    public static class DataBean {
        /**
         * customerId : 0
         * enjoyWatchingSports : string
         * favoriteCarBrands : string
         * favoriteEntertainment : string
         * favoriteHoliday : string
         * favoriteReadings : string
         * lsId : 0
         * mostProudAchievement : string
         * payingAttention : string
         * physicalCondition : 0
         * physicalConditionUrls : ["string"]
         * whoCares : string
         */

        private long customerId;
        private String enjoyWatchingSports;
        private String favoriteCarBrands;
        private String favoriteEntertainment;
        private String favoriteHoliday;
        private String favoriteReadings;
        /**
         * An int here but a String in the request; String.valueOf turns 12 into "12", and an unset
         * 0 becomes "0" rather than an empty value.
         */
        private int lsId;
        private String mostProudAchievement;
        private String payingAttention;
        /**
         * An int code here but a String in the request bean; 0 is both the unset value and the
         * sample value, so the two cannot be told apart.
         */
        private int physicalCondition;
        private String whoCares;
        /**
         * List of link strings; it may be null rather than empty, and the getter hands back the
         * list itself.
         */
        private List<String> physicalConditionUrls;


        public int getPhysicalCondition() {
            return physicalCondition;
        }

        public void setPhysicalCondition(int physicalCondition) {
            this.physicalCondition = physicalCondition;
        }

        public String getFavoriteEntertainment() {
            return favoriteEntertainment;
        }

        public void setFavoriteEntertainment(String favoriteEntertainment) {
            this.favoriteEntertainment = favoriteEntertainment;
        }


        public String getFavoriteReadings() {
            return favoriteReadings;
        }

        public void setFavoriteReadings(String favoriteReadings) {
            this.favoriteReadings = favoriteReadings;
        }

        public String getFavoriteHoliday() {
            return favoriteHoliday;
        }

        public void setFavoriteHoliday(String favoriteHoliday) {
            this.favoriteHoliday = favoriteHoliday;
        }

        public String getEnjoyWatchingSports() {
            return enjoyWatchingSports;
        }

        public void setEnjoyWatchingSports(String enjoyWatchingSports) {
            this.enjoyWatchingSports = enjoyWatchingSports;
        }

        public String getFavoriteCarBrands() {
            return favoriteCarBrands;
        }

        public void setFavoriteCarBrands(String favoriteCarBrands) {
            this.favoriteCarBrands = favoriteCarBrands;
        }

        public String getPayingAttention() {
            return payingAttention;
        }

        public void setPayingAttention(String payingAttention) {
            this.payingAttention = payingAttention;
        }

        public String getWhoCares() {
            return whoCares;
        }

        public void setWhoCares(String whoCares) {
            this.whoCares = whoCares;
        }

        public String getMostProudAchievement() {
            return mostProudAchievement;
        }

        public void setMostProudAchievement(String mostProudAchievement) {
            this.mostProudAchievement = mostProudAchievement;
        }

        public long getCustomerId() {
            return customerId;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public int getLsId() {
            return lsId;
        }

        public void setLsId(int lsId) {
            this.lsId = lsId;
        }

        public List<String> getPhysicalConditionUrls() {
            return physicalConditionUrls;
        }

        public void setPhysicalConditionUrls(List<String> physicalConditionUrls) {
            this.physicalConditionUrls = physicalConditionUrls;
        }
    }
}
