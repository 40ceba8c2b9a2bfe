/*
 * Immutable request body for replying to an order remark: both values are fixed in the constructor
 * and exposed only through the getters that fastjson writes out.
 */
package com.alvavia.amedia.staff_system.staff_bean;

/**
 * 订单备注回复的请求体 {"content":"...","orderNo":"..."}（fastjson 按 getter 写出）
 */
public class BeanQuestOrderRemarkReply {

    private String content;
    private String orderNo;

    public BeanQuestOrderRemarkReply(String content, String orderNo) {
        this.content = content;
        this.orderNo = orderNo;
    }

    public String getContent() {
        return content;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
