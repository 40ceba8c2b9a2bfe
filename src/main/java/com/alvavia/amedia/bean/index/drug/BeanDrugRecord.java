/*
 * Maps drug purchase history: data lists one entry per purchase date, each with its items. Every
 * item carries ready-to-show text, the drug name and a count string such as "2盒", so no formatting
 * is needed here.
 */
package com.alvavia.amedia.bean.index.drug;

import java.util.List;

/**
 * 药品购买记录
 * {"code":200,"msg":"","data":[{"buyDateStr":"2020-05-01","itemVOS":[{"drugName":"","countStr":"2盒"}]}]}
 */
public class BeanDrugRecord {

    private int code;
    private String msg;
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

        private String buyDateStr;
        /**
         * itemVOS is null when the key is missing; an empty array gives an empty list.
         */
        private List<ItemVOSBean> itemVOS;

        public String getBuyDateStr() {
            return buyDateStr;
        }

        public List<ItemVOSBean> getItemVOS() {
            return itemVOS;
        }

        public static class ItemVOSBean {

            private String drugName;
            private String countStr;

            public String getDrugName() {
                return drugName;
            }

            public String getCountStr() {
                return countStr;
            }
        }
    }
}
