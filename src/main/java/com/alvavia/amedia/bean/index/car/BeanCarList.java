/*
 * Models a car-service list response: an envelope of code, msg and a data list, where each
 * DataBean is one car offer with its images, sales count, price figure and embedded evaluations.
 * Fastjson fills it through the setters. The nested evaluations reuse BeanDomesticEvaluationVO, so
 * they get the same avatar URL handling. The only accessor here that alters its value is
 * getOutsideImg, which turns the stored relative path into a full URL.
 */
package com.alvavia.amedia.bean.index.car;

import com.alvavia.amedia.bean.index.BeanDomesticEvaluationVO;

import java.io.Serializable;
import java.util.List;

public class BeanCarList implements Serializable {

    /**
     * code : 0
     * msg : 获取成功
     * data : [{"cid":1,"outsideImg":"/imgfd69ebc9f5ad49fc8920cae580515766.png","carType":"五座经济","serviceIntroduce":"服务介绍","sellNum":12,"accountingRules":"计费规则","valuation":80,"favorableRating":"有利评价","headImg":["/imgfd69ebc9f5ad49fc8920cae580515765.png","/imgfd69ebc9f5ad49fc8920cae580515764.png","/imgfd69ebc9f5ad49fc8920cae580515761.png"],"serviceEvaluationVOS":[{"id":1,"forWho":1,"userAvatar":"/userimg/231de87d97b44b7d899580247c59270a.png","comprehensiveEvaluation":10,"content":"好评","evaluationTime":"2020-02-02 15:00:00"},{"id":2,"forWho":1,"userAvatar":"/userimg/231de87d97b44b7d899580247c59270a.png","comprehensiveEvaluation":10,"content":"差评","evaluationTime":"2020-02-02 16:00:00"}]}]
     */

    private int code;
    private String msg;
    /**
     * Stays null when the response has no data key and is empty when it carries [], so callers
     * that iterate it must handle both.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable, as is BeanDomesticEvaluationVO, so one offer with its evaluation list can go
     * through Java serialization as long as the list implementations are serializable too.
     */
    public static class DataBean implements Serializable {
        /**
         * cid : 1
         * outsideImg : /imgfd69ebc9f5ad49fc8920cae580515766.png
         * carType : 五座经济
         * serviceIntroduce : 服务介绍
         * sellNum : 12
         * accountingRules : 计费规则
         * valuation : 80
         * favorableRating : 有利评价
         * headImg : ["/imgfd69ebc9f5ad49fc8920cae580515765.png","/imgfd69ebc9f5ad49fc8920cae580515764.png","/imgfd69ebc9f5ad49fc8920cae580515761.png"]
         * serviceEvaluationVOS : [{"id":1,"forWho":1,"userAvatar":"/userimg/231de87d97b44b7d899580247c59270a.png","comprehensiveEvaluation":10,"content":"好评","evaluationTime":"2020-02-02 15:00:00"},{"id":2,"forWho":1,"userAvatar":"/userimg/231de87d97b44b7d899580247c59270a.png","comprehensiveEvaluation":10,"content":"差评","evaluationTime":"2020-02-02 16:00:00"}]
         */

        private int cid;
        private String outsideImg;
        private String carType;
        private String serviceIntroduce;
        private int sellNum;
        private String accountingRules;
        /**
         * A whole-number price figure here; the cosmetology list holds the same key as a double.
         */
        private int valuation;
        private String favorableRating;
        /**
         * Relative paths returned as stored; unlike outsideImg, no base URL is added, so callers
         * must prefix each entry themselves.
         */
        private List<String> headImg;
        private List<BeanDomesticEvaluationVO> serviceEvaluationVOS;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getOutsideImg() {
            // Example: a stored "/img1.png" comes back as the base URL followed by "/img1.png". No
            // separator is inserted, so the stored path must begin with a slash, and a null path
            // gives the base followed by the text "null".
            return "http://dev.server.example:7070" + outsideImg;
        }

        public void setOutsideImg(String outsideImg) {
            this.outsideImg = outsideImg;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getServiceIntroduce() {
            return serviceIntroduce;
        }

        public void setServiceIntroduce(String serviceIntroduce) {
            this.serviceIntroduce = serviceIntroduce;
        }

        public int getSellNum() {
            return sellNum;
        }

        public void setSellNum(int sellNum) {
            this.sellNum = sellNum;
        }

        public String getAccountingRules() {
            return accountingRules;
        }

        public void setAccountingRules(String accountingRules) {
            this.accountingRules = accountingRules;
        }

        public int getValuation() {
            return valuation;
        }

        public void setValuation(int valuation) {
            this.valuation = valuation;
        }

        public String getFavorableRating() {
            return favorableRating;
        }

        public void setFavorableRating(String favorableRating) {
            this.favorableRating = favorableRating;
        }

        public List<String> getHeadImg() {
            // Returns the bean's own list, not a copy, so changes made through it alter this
            // record.
            return headImg;
        }

        public void setHeadImg(List<String> headImg) {
            this.headImg = headImg;
        }

        public List<BeanDomesticEvaluationVO> getServiceEvaluationVOS() {
            return serviceEvaluationVOS;
        }

        public void setServiceEvaluationVOS(List<BeanDomesticEvaluationVO> serviceEvaluationVOS) {
            this.serviceEvaluationVOS = serviceEvaluationVOS;
        }

    }
}
