/*
 * Maps the user-info response: a code and msg envelope around a DataBean that holds the profile.
 * There are only getters, with no setters or constructors, so every value comes from the parsed
 * JSON.
 */
package com.alvavia.amedia.bean.user;

/**
 * 用户信息
 * {"code":200,"msg":"","data":{"userId":7,"nickName":"","avatar":"http://.../a.png","height":"170","birthplace":"",
 * "historyOfSpecialDiseases":"0","facialFeatures":""}}
 * avatar 直接保存显示，所以是完整地址。
 */
public class BeanUserInfo {

    private int code;
    private String msg;
    /**
     * Can be null when the response has no data object, so check getData before reading the
     * profile.
     */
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

    /**
     * Static nested class, so the parser can create it without a BeanUserInfo instance.
     */
    public static class DataBean {

        /**
         * A long here, while some ApiService calls take userId as a String and others as a long.
         */
        private long userId;
        private String nickName;
        private String avatar;
        /**
         * Text, not a number, as in the sample's "170", so code that needs a number has to parse
         * it first.
         */
        private String height;
        private String birthplace;
        private String historyOfSpecialDiseases; //0 无 1 有
        private String facialFeatures;

        public long getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getHeight() {
            return height;
        }

        public String getBirthplace() {
            return birthplace;
        }

        public String getHistoryOfSpecialDiseases() {
            return historyOfSpecialDiseases;
        }

        public String getFacialFeatures() {
            return facialFeatures;
        }
    }
}
