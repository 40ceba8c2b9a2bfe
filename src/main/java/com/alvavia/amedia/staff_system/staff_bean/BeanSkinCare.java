/*
 * Holds a skin-care lookup response as a code, a message and a data object. The data object
 * carries the same product category texts, lcId and writer as BeanRequestSkinCare, but no customer
 * id. This means a response can fill a new request only if the caller supplies the customer id
 * separately. Neither class has an explicit constructor, so values arrive through the setters or
 * by reflection. Missing String fields stay null and missing ints stay 0.
 */
package com.alvavia.amedia.staff_system.staff_bean;

public class BeanSkinCare {

    /**
     * Nothing here interprets the status value; callers read it together with msg.
     */
    private int code;
    /**
     * This is null when the response carries no data, so callers must check it before reading the
     * product fields.
     */
    private DataBean data;
    private String msg;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This mirrors BeanRequestSkinCare field for field, except for customerId.
     */
    public static class DataBean {

        private String eyeEssence;
        private String faceCream;
        private String faceEssence;
        /**
         * This is 0 when absent, which cannot be told apart from a real id of 0.
         */
        private int lcId;
        private String mask;
        private String milk;
        private String sunscreen;
        private String writer;

        public String getEyeEssence() {
            return eyeEssence;
        }

        public void setEyeEssence(String eyeEssence) {
            this.eyeEssence = eyeEssence;
        }

        public String getFaceCream() {
            return faceCream;
        }

        public void setFaceCream(String faceCream) {
            this.faceCream = faceCream;
        }

        public String getFaceEssence() {
            return faceEssence;
        }

        public void setFaceEssence(String faceEssence) {
            this.faceEssence = faceEssence;
        }

        public int getLcId() {
            return lcId;
        }

        public void setLcId(int lcId) {
            this.lcId = lcId;
        }

        public String getMask() {
            return mask;
        }

        public void setMask(String mask) {
            this.mask = mask;
        }

        public String getMilk() {
            return milk;
        }

        public void setMilk(String milk) {
            this.milk = milk;
        }

        public String getSunscreen() {
            return sunscreen;
        }

        public void setSunscreen(String sunscreen) {
            this.sunscreen = sunscreen;
        }

        public String getWriter() {
            return writer;
        }

        public void setWriter(String writer) {
            this.writer = writer;
        }
    }
}
