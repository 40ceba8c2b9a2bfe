/*
 * Request body carrying a user's birthplace, facial features, height, a special-disease history
 * code and weight, with a getter and setter for each.
 */
package com.alvavia.amedia.bean.user;

public class BeanRequestUserInfo {
    private String birthplace;
    private String facialFeatures;
    /**
     * height is a String while weight is an int, so the two are set and read as different types.
     */
    private String height;
    private int historyOfSpecialDiseases;
    private int weight;

    /**
     * The constructor takes only four of the five fields; weight stays at the int default of 0
     * until setWeight is called.
     */
    public BeanRequestUserInfo(String birthplace, String facialFeatures, String height, int historyOfSpecialDiseases) {
        this.birthplace = birthplace;
        this.facialFeatures = facialFeatures;
        this.height = height;
        this.historyOfSpecialDiseases = historyOfSpecialDiseases;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }

    public String getFacialFeatures() {
        return facialFeatures;
    }

    public void setFacialFeatures(String facialFeatures) {
        this.facialFeatures = facialFeatures;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getHistoryOfSpecialDiseases() {
        return historyOfSpecialDiseases;
    }

    public void setHistoryOfSpecialDiseases(int historyOfSpecialDiseases) {
        this.historyOfSpecialDiseases = historyOfSpecialDiseases;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
