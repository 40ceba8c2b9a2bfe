/*
 * Parsed create-payment response holding parameters for two payment channels. The WeChat block
 * carries the separate signed fields that the WeChat Pay app call needs. The Alipay block carries
 * one prebuilt order string. A caller reads the block that matches the channel the user picked.
 */
package com.alvavia.amedia.bean.other;

/**
 * 订单支付参数
 * {"code":200,"msg":"","data":{"weChatPayCreateOrderParam":{"appid":"","partnerid":"","prepayid":"","noncestr":"","timestamp":"","sign":""},
 * "alipayCreateOrderParam":{"httpBody":"..."}}}
 */
public class BeanOrderPay {

    /**
     * There is no msg field, so any error message in the response is not kept after parsing.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private WeChatPayCreateOrderParamBean weChatPayCreateOrderParam;
        private AlipayCreateOrderParamBean alipayCreateOrderParam;

        public WeChatPayCreateOrderParamBean getWeChatPayCreateOrderParam() {
            return weChatPayCreateOrderParam;
        }

        public AlipayCreateOrderParamBean getAlipayCreateOrderParam() {
            return alipayCreateOrderParam;
        }

        // 微信支付参数
        public static class WeChatPayCreateOrderParamBean {

            /**
             * The lowercase names match the response keys exactly, so they must not be changed to
             * camel case.
             */
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            /**
             * Kept as text exactly as received; it is part of the signed set and is not parsed
             * here.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }

        // 支付宝支付参数
        public static class AlipayCreateOrderParamBean {

            /**
             * An opaque string built by the server; nothing in this class reads or changes its
             * contents.
             */
            private String httpBody;

            public String getHttpBody() {
                return httpBody;
            }
        }
    }
}
