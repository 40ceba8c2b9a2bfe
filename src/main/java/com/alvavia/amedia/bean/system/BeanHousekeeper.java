/*
 * Parsed response with the assigned housekeeper's id, name, avatar path and phone number;
 * everything is read-only after parsing.
 */
package com.alvavia.amedia.bean.system;

/**
 * 我的管家信息
 * {"code":200,"msg":"","data":{"userId":"3","nickName":"","avatar":"/profile/a.png","phonenumber":""}}
 * avatar 是相对路径，调用处加主机地址。
 */
public class BeanHousekeeper {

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
         * Text, not a number, so comparing it with a numeric user id needs a conversion.
         */
        private String userId;
        private String nickName;
        private String avatar;
        /**
         * The key is all lowercase, unlike housekeeperPhoneNumber in the order detail, and must
         * stay that way to match the response.
         */
        private String phonenumber;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhonenumber() {
            return phonenumber;
        }
    }
}
