/*
 * A deprecated value holder for a make-up record: an id, twelve product fields (one per make-up
 * step), plus customerId and isDelete. The constructor sets cmId and the twelve products in field
 * order. customerId and isDelete are ints that stay 0 until their setters run, and every accessor
 * passes its field through unchanged.
 */
package com.alvavia.amedia.bean.index.cosmetology;

import java.io.Serializable;

@Deprecated
public class BeanRequestAddMakeUp implements Serializable{
    /**
     * The only identifier the constructor takes; customerId has to be set separately.
     */
    private String cmId;
    private String dischargeMakeup; //卸妆
    private String isolation;       //隔离
    private String powderyBottom;   //粉底液
    private String powder;
    private String eyeShadow;       //眼影
    private String eyebrowPencil;   //眉笔/眉粉
    private String eyeBlack;        //眼黑
    private String cheekColor;      //腮红
    private String highlights;      //高光
    private String shadow;          //阴影
    private String lipstick;        //唇膏
    private String eyeliner;        //眼线
    /**
     * An int here, while the cream class in the same package keeps customerId as a String, so code
     * that fills both must convert.
     */
    private int customerId;
    /**
     * A primitive, so it is 0 unless setIsDelete is called, and a serialiser writes 0 rather than
     * omitting it.
     */
    private int isDelete;

    /**
     * Thirteen String parameters in the same order as the fields above. Because they all share one
     * type, swapping two arguments compiles silently and stores each value under the wrong key.
     */
    public BeanRequestAddMakeUp(String cmId, String dischargeMakeup, String isolation, String powderyBottom, String powder, String eyeShadow, String eyebrowPencil, String eyeBlack, String cheekColor, String highlights, String shadow, String lipstick, String eyeliner) {
        this.cmId = cmId;
        this.dischargeMakeup = dischargeMakeup;
        this.isolation = isolation;
        this.powderyBottom = powderyBottom;
        this.powder = powder;
        this.eyeShadow = eyeShadow;
        this.eyebrowPencil = eyebrowPencil;
        this.eyeBlack = eyeBlack;
        this.cheekColor = cheekColor;
        this.highlights = highlights;
        this.shadow = shadow;
        this.lipstick = lipstick;
        this.eyeliner = eyeliner;
    }

    public String getCheekColor() {
        return cheekColor;
    }

    public void setCheekColor(String cheekColor) {
        this.cheekColor = cheekColor;
    }

    public String getCmId() {
        return cmId;
    }

    public void setCmId(String cmId) {
        this.cmId = cmId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getDischargeMakeup() {
        return dischargeMakeup;
    }

    public void setDischargeMakeup(String dischargeMakeup) {
        this.dischargeMakeup = dischargeMakeup;
    }

    public String getEyeBlack() {
        return eyeBlack;
    }

    public void setEyeBlack(String eyeBlack) {
        this.eyeBlack = eyeBlack;
    }

    public String getEyeShadow() {
        return eyeShadow;
    }

    public void setEyeShadow(String eyeShadow) {
        this.eyeShadow = eyeShadow;
    }

    public String getEyebrowPencil() {
        return eyebrowPencil;
    }

    public void setEyebrowPencil(String eyebrowPencil) {
        this.eyebrowPencil = eyebrowPencil;
    }

    public String getEyeliner() {
        return eyeliner;
    }

    public void setEyeliner(String eyeliner) {
        this.eyeliner = eyeliner;
    }

    public String getHighlights() {
        return highlights;
    }

    public void setHighlights(String highlights) {
        this.highlights = highlights;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getIsolation() {
        return isolation;
    }

    public void setIsolation(String isolation) {
        this.isolation = isolation;
    }

    public String getLipstick() {
        return lipstick;
    }

    public void setLipstick(String lipstick) {
        this.lipstick = lipstick;
    }

    public String getPowder() {
        return powder;
    }

    public void setPowder(String powder) {
        this.powder = powder;
    }

    public String getPowderyBottom() {
        return powderyBottom;
    }

    public void setPowderyBottom(String powderyBottom) {
        this.powderyBottom = powderyBottom;
    }

    public String getShadow() {
        return shadow;
    }

    public void setShadow(String shadow) {
        this.shadow = shadow;
    }
}
