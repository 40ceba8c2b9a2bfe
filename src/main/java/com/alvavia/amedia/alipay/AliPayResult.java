/*
 * Wraps the map returned by a payment call and copies out only its resultStatus and result
 * entries. Both stay null when the map itself, or either entry, is missing.
 */
package com.alvavia.amedia.alipay;

import java.util.Map;

/**
 * 支付宝PayTask.payV2()返回的结果：resultStatus（"9000"为支付成功）、result（需验证的同步结果）
 */
public class AliPayResult {

    private String resultStatus;
    private String result;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
