/*
 * Carries one customer's skin-care product entries as a request object. The customer id, the lcId,
 * one text value per product category (eye essence, face cream, face essence, mask, milk,
 * sunscreen) and a writer string are all set through the single constructor. Setters let any value
 * be changed afterwards. Because the class is Serializable, it can be put into an Android Bundle
 * or Intent extra.
 */
package com.alvavia.amedia.staff_system.staff_bean;

import java.io.Serializable;

public class BeanRequestSkinCare implements Serializable {

    /**
     * This is the customer the entries belong to; it exists only on the request side and has no
     * counterpart in BeanSkinCare.DataBean.
     */
    private int customerId;
    private String eyeEssence;
    private String faceCream;
    private String faceEssence;
    /**
     * This is kept as an int, as is lcId in BeanSkinCare.DataBean.
     */
    private int lcId;
    private String mask;
    private String milk;
    private String sunscreen;
    /**
     * This is a free text value, stored alongside the product fields.
     */
    private String writer;

    /**
     * The parameters are in alphabetical order of field name. Several String parameters sit next
     * to each other, so swapping two product values still compiles and silently stores the wrong
     * category.
     */
    public BeanRequestSkinCare(int customerId, String eyeEssence, String faceCream, String faceEssence, int lcId, String mask, String milk, String sunscreen, String writer) {
        this.customerId = customerId;
        this.eyeEssence = eyeEssence;
        this.faceCream = faceCream;
        this.faceEssence = faceEssence;
        this.lcId = lcId;
        this.mask = mask;
        this.milk = milk;
        this.sunscreen = sunscreen;
        this.writer = writer;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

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
