/*
 * Maps the drug catalogue response: data is a flat list of entries. Each entry holds display
 * strings for the label details, a numeric price with a preformatted priceStr, and a list of
 * batches. Each entry also keeps two mutable UI fields, num and showNum, which have the only
 * setters in the class. This lets a list screen track a chosen quantity per drug directly on the
 * deserialized objects.
 */
package com.alvavia.amedia.bean.index.drug;

import java.util.List;

/**
 * 药品列表
 * {"code":200,"msg":"","data":[{"drugId":1,"drugName":"","drugNo":"","price":12.5,"priceStr":"12.50元","component":"",
 * "traits":"","adaptiveSymptoms":"","spec":"","useMethod":"","adverseReaction":"","attention":"","validPeriodStr":"",
 * "drugBatchVOS":[BATCH...]}]}
 * drugBatchVOS 不能为 null；num 和 showNum 只是界面状态，不来自 JSON。
 */
public class BeanDrug {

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

        private int drugId;
        private String drugName;
        private String drugNo;
        /**
         * price is the number to compute with and priceStr the text to show, e.g. 12.5 pairs with
         * "12.50元". Nothing here keeps the two in step.
         */
        private double price;
        private String priceStr; //指导价
        private String component; //成分
        private String traits; //性状
        private String adaptiveSymptoms; //适应症
        private String spec; //规格
        private String useMethod; //用法
        private String adverseReaction; //不良反应
        private String attention; //注意事项
        private String validPeriodStr; //有效期
        /**
         * Nothing here guards this list, so code that iterates it depends on the server sending at
         * least an empty array.
         */
        private List<BeanDrugBatchVOS> drugBatchVOS;
        /**
         * Starts at 0, and showNum at false, on every freshly parsed list. setNum stores any int,
         * negatives included, so any limits must be enforced by the caller.
         */
        private int num; //选择的数量
        private boolean showNum; //是否显示数量加减

        public int getDrugId() {
            return drugId;
        }

        public String getDrugName() {
            return drugName;
        }

        public String getDrugNo() {
            return drugNo;
        }

        public double getPrice() {
            return price;
        }

        public String getPriceStr() {
            return priceStr;
        }

        public String getComponent() {
            return component;
        }

        public String getTraits() {
            return traits;
        }

        public String getAdaptiveSymptoms() {
            return adaptiveSymptoms;
        }

        public String getSpec() {
            return spec;
        }

        public String getUseMethod() {
            return useMethod;
        }

        public String getAdverseReaction() {
            return adverseReaction;
        }

        public String getAttention() {
            return attention;
        }

        public String getValidPeriodStr() {
            return validPeriodStr;
        }

        public List<BeanDrugBatchVOS> getDrugBatchVOS() {
            return drugBatchVOS;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public boolean isShowNum() {
            return showNum;
        }

        public void setShowNum(boolean showNum) {
            this.showNum = showNum;
        }
    }
}
