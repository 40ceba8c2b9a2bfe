/*
 * Minimal result of an action call: only the status code and message are read, and any data in the
 * response is ignored.
 */
package com.alvavia.amedia.bean.other;

/**
 * 通用操作结果 {"code":200,"msg":"操作成功"}
 */
public class BeanSuccess {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
