/*
 * Maps the housekeeping service list. Each entry is one service type with its name, cover image,
 * banner images, price, sales count, pricing rules, an introduction image and its reviews. The
 * image fields hold full URLs, so they load without a base address. Reviews use
 * BeanDomesticEvaluationVO, which the procurement list shares.
 */
package com.alvavia.amedia.bean.index.housekeep;

import com.alvavia.amedia.bean.index.BeanDomesticEvaluationVO;

import java.io.Serializable;
import java.util.List;

/**
 * 家政服务类型列表
 * {"code":200,"msg":"","data":[{"hid":1,"housekeepingType":"日常保洁","outsideImg":"http://../a.png","headImg":["http://../b.png"],
 * "valuation":80,"sellNum":12,"accountingRules":"","serviceIntroduce":"http://../c.png","domesticEvaluationVO":[EVAL...]}]}
 * outsideImg/headImg/serviceIntroduce 都直接加载，所以是完整地址。
 */
public class BeanHouseKeep {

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

    /**
     * 放进 Intent 传给详情页，所以 Serializable。
     */
    public static class DataBean implements Serializable {

        /**
         * hid is the id sent later as householdType in a housekeeping order.
         */
        private int hid;
        private String housekeepingType;
        private String outsideImg;
        private List<String> headImg;
        /**
         * valuation is an int, so a price such as 80 carries no fraction.
         */
        private int valuation;
        private int sellNum;
        private String accountingRules;
        private String serviceIntroduce; //介绍图片地址
        /**
         * Because DataBean goes into an Intent, this list's element type must also be
         * Serializable, or writing the extra throws when the list is non-empty.
         */
        private List<BeanDomesticEvaluationVO> domesticEvaluationVO;

        public int getHid() {
            return hid;
        }

        public String getHousekeepingType() {
            return housekeepingType;
        }

        public String getOutsideImg() {
            return outsideImg;
        }

        public List<String> getHeadImg() {
            return headImg;
        }

        public int getValuation() {
            return valuation;
        }

        public int getSellNum() {
            return sellNum;
        }

        public String getAccountingRules() {
            return accountingRules;
        }

        public String getServiceIntroduce() {
            return serviceIntroduce;
        }

        public List<BeanDomesticEvaluationVO> getDomesticEvaluationVO() {
            return domesticEvaluationVO;
        }
    }
}
