/*
 * Parsed image-upload response with one entry per uploaded file, each holding a single URL.
 */
package com.alvavia.amedia.bean.other;

import java.util.List;

/**
 * 上传图片结果 {"code":200,"msg":"","data":[{"url":"http://.../a.png"}]}
 * url 直接用于显示，所以是完整地址。
 */
public class BeanUpLoadSuccess {

    private int code;
    private String msg;
    /**
     * Entries are in the order the server sends them; nothing here matches them back to the files
     * that were sent.
     */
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

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
