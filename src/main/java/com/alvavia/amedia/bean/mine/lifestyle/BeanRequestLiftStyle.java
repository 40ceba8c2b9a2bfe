/*
 * Holds the lifestyle body sent to save a customer's preferences. It is built through one
 * eleven-argument constructor, with setters for later edits. It uses Strings for lsId and
 * physicalCondition and an int customerId, and it has no whoCares field, so a whoCares value read
 * from BeanLifeStyle has nowhere to go here.
 */
package com.alvavia.amedia.bean.mine.lifestyle;

import java.util.List;

/**
 * 功能描述：  生活方式 请求参数
 */

public class BeanRequestLiftStyle {


    /**
     * customerId : 0
     * enjoyWatchingSports : string
     * favoriteCarBrands : string
     * favoriteEntertainment : string
     * favoriteHoliday : string
     * favoriteReadings : string
     * lsId : string
     * mostProudAchievement : string
     * payingAttention : string
     * physicalCondition : string
     * physicalConditionUrls : ["string"]
     */

    private int customerId;
    private String enjoyWatchingSports;
    private String favoriteCarBrands;
    private String favoriteEntertainment;
    private String favoriteHoliday;
    private String favoriteReadings;
    /**
     * A String here although the reply holds an int; copy it with String.valueOf.
     */
    private String lsId;
    private String mostProudAchievement;
    private String payingAttention;
    /**
     * A String although the reply holds an int code; convert with String.valueOf when copying in,
     * and parse with Integer.parseInt when reading back, which throws NumberFormatException on
     * non-numeric text.
     */
    private String physicalCondition;
    /**
     * Stored by reference as passed; it may be null, and neither the constructor nor the setter
     * copies it.
     */
    private List<String> physicalConditionUrls;

    /**
     * Parameters follow alphabetical field order, from customerId through physicalConditionUrls.
     * Nine are Strings, so arguments swapped among them compile without warning, and no argument
     * is checked.
     */
    public BeanRequestLiftStyle(int customerId, String enjoyWatchingSports, String favoriteCarBrands, String favoriteEntertainment, String favoriteHoliday, String favoriteReadings, String lsId, String mostProudAchievement, String payingAttention, String physicalCondition, List<String> physicalConditionUrls) {
        this.customerId = customerId;
        this.enjoyWatchingSports = enjoyWatchingSports;
        this.favoriteCarBrands = favoriteCarBrands;
        this.favoriteEntertainment = favoriteEntertainment;
        this.favoriteHoliday = favoriteHoliday;
        this.favoriteReadings = favoriteReadings;
        this.lsId = lsId;
        this.mostProudAchievement = mostProudAchievement;
        this.payingAttention = payingAttention;
        this.physicalCondition = physicalCondition;
        this.physicalConditionUrls = physicalConditionUrls;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getEnjoyWatchingSports() {
        return enjoyWatchingSports;
    }

    public void setEnjoyWatchingSports(String enjoyWatchingSports) {
        this.enjoyWatchingSports = enjoyWatchingSports;
    }

    public String getFavoriteCarBrands() {
        return favoriteCarBrands;
    }

    public void setFavoriteCarBrands(String favoriteCarBrands) {
        this.favoriteCarBrands = favoriteCarBrands;
    }

    public String getFavoriteEntertainment() {
        return favoriteEntertainment;
    }

    public void setFavoriteEntertainment(String favoriteEntertainment) {
        this.favoriteEntertainment = favoriteEntertainment;
    }

    public String getFavoriteHoliday() {
        return favoriteHoliday;
    }

    public void setFavoriteHoliday(String favoriteHoliday) {
        this.favoriteHoliday = favoriteHoliday;
    }

    public String getFavoriteReadings() {
        return favoriteReadings;
    }

    public void setFavoriteReadings(String favoriteReadings) {
        this.favoriteReadings = favoriteReadings;
    }

    public String getLsId() {
        return lsId;
    }

    public void setLsId(String lsId) {
        this.lsId = lsId;
    }

    public String getMostProudAchievement() {
        return mostProudAchievement;
    }

    public void setMostProudAchievement(String mostProudAchievement) {
        this.mostProudAchievement = mostProudAchievement;
    }

    public String getPayingAttention() {
        return payingAttention;
    }

    public void setPayingAttention(String payingAttention) {
        this.payingAttention = payingAttention;
    }

    public String getPhysicalCondition() {
        return physicalCondition;
    }

    public void setPhysicalCondition(String physicalCondition) {
        this.physicalCondition = physicalCondition;
    }

    public List<String> getPhysicalConditionUrls() {
        return physicalConditionUrls;
    }

    public void setPhysicalConditionUrls(List<String> physicalConditionUrls) {
        this.physicalConditionUrls = physicalConditionUrls;
    }
}
