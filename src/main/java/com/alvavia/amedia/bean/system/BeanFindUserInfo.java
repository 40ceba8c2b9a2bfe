/*
 * Parsed user lookup for a chat contact. Only data is mapped, so the response code and message are
 * dropped, and callers can only check whether data is present.
 */
package com.alvavia.amedia.bean.system;

/**
 * 按 id 查询聊天对象 {"code":200,"msg":"","data":{"userId":"7","nickName":"","avatar":"http://.../a.png"}}
 * avatar 直接显示/保存，所以是完整地址。
 */
public class BeanFindUserInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A text id here, while BeanLoginData holds its userId as a long.
         */
        private String userId;
        private String nickName;
        private String avatar;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
