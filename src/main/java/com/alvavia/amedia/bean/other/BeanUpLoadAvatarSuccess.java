/*
 * Parsed avatar-upload response whose only payload is the stored image path, nested inside a data
 * object.
 */
package com.alvavia.amedia.bean.other;

/**
 * 上传头像结果 {"code":200,"msg":"","data":{"imgUrl":"/profile/avatar/x.png"}}
 * imgUrl 是相对路径，调用处自己加上主机地址。
 */
public class BeanUpLoadAvatarSuccess {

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
         * Reached through getData(), which is null when the response has no data object, so check
         * it first.
         */
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
