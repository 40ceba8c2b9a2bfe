/*
 * A deprecated value holder for a skincare record: an id, the writer, and six product fields, one
 * per skincare step. The constructor fills all eight; customerId and isDelete stay null and 0
 * until their setters are called. Every accessor passes its field through unchanged.
 */
package com.alvavia.amedia.bean.index.cosmetology;

import java.io.Serializable;

@Deprecated
public class BeanRequestAddCream implements Serializable{
    /**
     * A String here, whereas the make-up class in the same package keeps customerId as an int.
     */
    private String customerId;
    private String lcId;
    private String writer;
    /**
     * A primitive, so it holds 0 when never set, and a serialiser writes 0 rather than leaving it
     * out.
     */
    private int isDelete;

    private String milk;         //*洁面乳：
    private String faceCream;    //*面霜：
    private String faceEssence;  //*面部精华:
    private String eyeEssence;   //*眼部精华：
    private String sunscreen;    //*防晒霜：
    private String mask;         //*面膜

    /**
     * All eight parameters are Strings, so passing them in the wrong order still compiles. The
     * order is lcId, writer, then milk, faceCream, faceEssence, eyeEssence, sunscreen, mask.
     */
    public BeanRequestAddCream(String lcId, String writer, String milk, String faceCream, String faceEssence, String eyeEssence, String sunscreen, String mask) {
        this.lcId = lcId;
        this.writer = writer;
        this.milk = milk;
        this.faceCream = faceCream;
        this.faceEssence = faceEssence;
        this.eyeEssence = eyeEssence;
        this.sunscreen = sunscreen;
        this.mask = mask;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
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

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getLcId() {
        return lcId;
    }

    public void setLcId(String lcId) {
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
