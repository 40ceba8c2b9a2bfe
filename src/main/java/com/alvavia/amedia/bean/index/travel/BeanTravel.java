/*
 * Wraps a response as an int code, a message and a list of DataBean entries, each entry holding
 * text fields, counts, image strings and a list of BeanDomesticEvaluationVO. Both classes
 * implement Serializable and expose plain getters and setters, except that the outsideImg getter
 * builds its result instead of returning the stored value.
 */
package com.alvavia.amedia.bean.index.travel;

import com.alvavia.amedia.bean.index.BeanDomesticEvaluationVO;

import java.io.Serializable;
import java.util.List;

public class BeanTravel implements Serializable {

    private int code;
    private String msg;
    /**
     * The getter returns this same list instance, so changes made through it change this object;
     * it is null until setData is called.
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
     * Static nested so entries can be created without an outer BeanTravel instance.
     */
    public static class DataBean implements Serializable {

        private String outsideImg;


        private String tourismType;

        private String serviceIntroduce;
        private int sellNum;
        private String accountingRules;
        private int valuation;
        private String favorableRating;
        /**
         * Returned exactly as stored; unlike outsideImg, no prefix is added to these strings.
         */
        private List<String> headImg;
        private List<BeanDomesticEvaluationVO> serviceEvaluationVOS;

        /**
         * Zero until setTid is called; no constructor is declared, so entries are filled only
         * through setters.
         */
        private int tid;

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        // The server sends a relative path; prefix it with the image host.
        public String getOutsideImg() {
            // The prefix is applied on every read, so feeding the getter's result back into
            // setOutsideImg would prefix it twice; if outsideImg is null, string concatenation
            // yields the prefix followed by the text null.
            return "http://server.example:7070" + outsideImg;
        }

        public void setOutsideImg(String outsideImg) {
            this.outsideImg = outsideImg;
        }


        public String getTourismType() {
            return tourismType;
        }

        public void setTourismType(String tourismType) {
            this.tourismType = tourismType;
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
