/*
 * Maps the procurement service list. Each entry mirrors a housekeeping entry (name, images, price,
 * sales, rules, introduction, reviews) and adds a status. Image fields hold full URLs. Reviews use
 * BeanDomesticEvaluationVO but under the key serviceEvaluationVOS, so this list and the
 * housekeeping one are read under different field names.
 */
package com.alvavia.amedia.bean.index.procurement;

import com.alvavia.amedia.bean.index.BeanDomesticEvaluationVO;

import java.io.Serializable;
import java.util.List;

/**
 * 采购服务类型列表
 * {"code":200,"msg":"","data":[{"fid":1,"fastType":"食材采购","outsideImg":"http://../a.png","headImg":["http://../b.png"],
 * "valuation":80,"sellNum":12,"accountingRules":"","serviceIntroduce":"http://../c.png","status":1,"serviceEvaluationVOS":[EVAL...]}]}
 * outsideImg/headImg/serviceIntroduce 都直接加载，所以是完整地址。
 */
public class BeanProcurement {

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
         * The id doubles as the category code, so comparing fid with 1, 2 or 3 is what selects a
         * category.
         */
        private int fid; //采购类型 1 食材 2 日用品 3 药品
        private String fastType;
        private String outsideImg;
        private List<String> headImg;
        private int valuation;
        private int sellNum;
        private String accountingRules;
        private String serviceIntroduce; //介绍图片地址
        /**
         * status is passed through unchecked; this class defines no meaning for its values.
         */
        private int status;
        /**
         * As with housekeeping, the element type must be Serializable for a DataBean with a
         * non-empty review list to go into an Intent.
         */
        private List<BeanDomesticEvaluationVO> serviceEvaluationVOS;

        public int getFid() {
            return fid;
        }

        public String getFastType() {
            return fastType;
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

        public int getStatus() {
            return status;
        }

        public List<BeanDomesticEvaluationVO> getServiceEvaluationVOS() {
            return serviceEvaluationVOS;
        }
    }
}
