/*
 * Models a beauty-service list response with the same code, msg and data envelope as the car list.
 * Each DataBean is one service with an id, type codes, images, sales count, price, status and
 * embedded evaluations. Fastjson fills the fields through the setters. Only getOutsideImg changes
 * its value on the way out, prefixing a fixed base URL to the stored relative path, and the
 * evaluations reuse BeanDomesticEvaluationVO with its avatar handling.
 */
package com.alvavia.amedia.bean.index.cosmetology;

import com.alvavia.amedia.bean.index.BeanDomesticEvaluationVO;

import java.io.Serializable;
import java.util.List;

public class BeanCosmetologyList implements Serializable {


    /**
     * code : 0
     * msg : 获取成功
     * data : [{"bid":1,"outsideImg":"/imgf3e4dda1c4a1408e8d4af19622463b43.png","beautyType":1,"subdivisionType":"子分类","serviceIntroduce":"服务介绍","sellNum":1,"accountingRules":"计费规则","valuation":1,"favorableRating":"有利评价","headImg":["/img66c8771be643452eb5e0e4bb55e0c013.png","/imgdebaea4ab6404bf3a7579225f49be0d9.png","/img2d780734f44f40fda66a6da696e947c6.png"],"serviceEvaluationVOS":[{"id":1,"forWho":1,"userAvatar":"/userimg/231de87d97b44b7d899580247c59270a.png","comprehensiveEvaluation":100,"content":"好评","evaluationTime":"2020-02-02 15:00:00"},{"id":2,"forWho":1,"userAvatar":"/userimg/231de87d97b44b7d899580247c59270a.png","comprehensiveEvaluation":10,"content":"差评","evaluationTime":"2020-02-02 16:00:00"}]}]
     */

    private int code;
    private String msg;
    /**
     * Stays null when the response has no data key and is empty for [], so callers that iterate it
     * must handle both.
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
     * Serializable, like the evaluation class it holds, so a whole service record can pass through
     * Java serialization.
     */
    public static class DataBean implements Serializable{
        /**
         * bid : 1
         * outsideImg : /imgf3e4dda1c4a1408e8d4af19622463b43.png
         * beautyType : 1
         * subdivisionType : 子分类
         * serviceIntroduce : 服务介绍
         * sellNum : 1
         * accountingRules : 计费规则
         * valuation : 1
         * favorableRating : 有利评价
         * headImg : ["/img66c8771be643452eb5e0e4bb55e0c013.png","/imgdebaea4ab6404bf3a7579225f49be0d9.png","/img2d780734f44f40fda66a6da696e947c6.png"]
         * serviceEvaluationVOS : [{"id":1,"forWho":1,"userAvatar":"/userimg/231de87d97b44b7d899580247c59270a.png","comprehensiveEvaluation":100,"content":"好评","evaluationTime":"2020-02-02 15:00:00"},{"id":2,"forWho":1,"userAvatar":"/userimg/231de87d97b44b7d899580247c59270a.png","comprehensiveEvaluation":10,"content":"差评","evaluationTime":"2020-02-02 16:00:00"}]
         */

        private int bid;
        private String outsideImg;
        /**
         * A numeric type code, kept apart from the free-text subdivisionType below; nothing in
         * this class interprets its values.
         */
        private int beautyType;
        private String subdivisionType;
        private String serviceIntroduce;
        private int sellNum;
        private String accountingRules;
        /**
         * A double, so an integer JSON value such as the sample's 1 binds as 1.0, and string
         * concatenation then shows "1.0", not "1".
         */
        private double valuation;
        private String favorableRating;
        /**
         * Absent from the sample payload; when a response omits it, the field keeps Java's default
         * of 0.
         */
        private int status;
        /**
         * Relative image paths returned as stored, with no base URL added, unlike outsideImg.
         */
        private List<String> headImg;
        private List<BeanDomesticEvaluationVO> serviceEvaluationVOS;

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
        }

        public String getOutsideImg() {
            // No separator is inserted, so the stored path must begin with a slash; an unset path
            // yields the base followed by the text "null".
            return "http://dev.server.example:7070"+outsideImg;
        }

        public void setOutsideImg(String outsideImg) {
            this.outsideImg = outsideImg;
        }

        public int getBeautyType() {
            return beautyType;
        }

        public void setBeautyType(int beautyType) {
            this.beautyType = beautyType;
        }

        public String getSubdivisionType() {
            return subdivisionType;
        }

        public void setSubdivisionType(String subdivisionType) {
            this.subdivisionType = subdivisionType;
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

        public double getValuation() {
            return valuation;
        }

        public void setValuation(double valuation) {
            this.valuation = valuation;
        }

        public String getFavorableRating() {
            return favorableRating;
        }

        public void setFavorableRating(String favorableRating) {
            this.favorableRating = favorableRating;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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
