/*
 * Parsed drug stock list: data is a list with one DataBean per drug, holding its id, name, number
 * and descriptive texts, plus a list of batches typed as BeanDrugBatchVOS from the index drug
 * package. The descriptive fields are all strings, including the validity period and the guide
 * price, which arrive preformatted as validPeriodStr and priceStr. Every field is read-only, so
 * the list is used as received.
 */
package com.alvavia.amedia.staff_system.staff_bean;

import com.alvavia.amedia.bean.index.drug.BeanDrugBatchVOS;

import java.util.List;

/**
 * 药品库存列表
 * {"code":200,"msg":"","data":[{"drugId":1,"drugName":"","drugNo":"","drugBatchVOS":[BATCH...],"component":"",
 * "traits":"","adaptiveSymptoms":"","spec":"","useMethod":"","adverseReaction":"","attention":"","validPeriodStr":"","priceStr":""}]}
 * drugBatchVOS 不能为 null。
 */
public class BeanStorageManage {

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

        /**
         * Numeric id, distinct from the drugNo text beside it.
         */
        private int drugId;
        private String drugName;
        private String drugNo;
        /**
         * Reuses BeanDrugBatchVOS, so a change to that class also changes how batches parse here.
         */
        private List<BeanDrugBatchVOS> drugBatchVOS;
        private String component; //成分
        private String traits; //性状
        private String adaptiveSymptoms; //适应症
        private String spec; //规格
        private String useMethod; //用法
        private String adverseReaction; //不良反应
        private String attention; //注意事项
        private String validPeriodStr; //有效期
        /**
         * Already formatted text; no price arithmetic is done on it here.
         */
        private String priceStr; //指导价

        public int getDrugId() {
            return drugId;
        }

        public String getDrugName() {
            return drugName;
        }

        public String getDrugNo() {
            return drugNo;
        }

        public List<BeanDrugBatchVOS> getDrugBatchVOS() {
            return drugBatchVOS;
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

        public String getPriceStr() {
            return priceStr;
        }
    }
}
