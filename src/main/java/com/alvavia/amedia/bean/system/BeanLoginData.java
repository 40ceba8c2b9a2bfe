/*
 * Parsed code-login response carrying what a caller keeps for the session: the user's identity and
 * profile, the request token, chat-service credentials and a staff flag. There is no msg field, so
 * a failure message is not kept after parsing.
 */
package com.alvavia.amedia.bean.system;

/**
 * 验证码登录结果
 * {"code":200,"msg":"","data":{"userId":7,"loginPhone":"","nickName":"","avatar":"/profile/a.png","sex":"0",
 * "token":"","imUserId":"","imUserPwd":"","staff":false}}
 * avatar 是相对路径，调用处加主机地址。
 */
public class BeanLoginData {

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
         * A long here, although other beans carry user ids as text, so comparing them needs a
         * conversion.
         */
        private long userId;
        private String loginPhone;
        private String nickName;
        private String avatar;
        /**
         * A string code such as "0", not an int, so compare it as text.
         */
        private String sex;
        private String token;
        private String imUserId;
        private String imUserPwd;
        private boolean staff; //是否员工

        public long getUserId() {
            return userId;
        }

        public String getLoginPhone() {
            return loginPhone;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSex() {
            return sex;
        }

        public String getToken() {
            return token;
        }

        public String getImUserId() {
            return imUserId;
        }

        public String getImUserPwd() {
            return imUserPwd;
        }

        public boolean isStaff() {
            return staff;
        }
    }
}
