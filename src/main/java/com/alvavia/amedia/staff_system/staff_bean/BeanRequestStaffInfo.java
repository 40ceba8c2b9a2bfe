/*
 * Immutable request body for editing a customer's profile: the seven constructor arguments map
 * one-to-one to the getters that fastjson serialises. Unlike the create request, sex is a string
 * here, so an unchosen sex can be sent as an empty string rather than as a number.
 */
package com.alvavia.amedia.staff_system.staff_bean;

/**
 * 员工修改客户资料的请求体（fastjson 按 getter 写出）
 * {"sex":"0","birthplace":"","facialFeatures":"","height":"170","historyOfSpecialDiseases":0,"note":"","userId":12}
 */
public class BeanRequestStaffInfo {

    private String sex; //"0" 男 "1" 女，未选为 ""
    private String birthplace;
    private String facialFeatures;
    /**
     * Sent as text, for example "170" in the example, not as a number.
     */
    private String height;
    private int historyOfSpecialDiseases;
    private String note;
    /**
     * Identifies the customer being edited; it is an int, matching userId in BeanStaffInfo.
     */
    private int userId;

    public BeanRequestStaffInfo(String sex, String birthplace, String facialFeatures, String height, int historyOfSpecialDiseases, String note, int userId) {
        this.sex = sex;
        this.birthplace = birthplace;
        this.facialFeatures = facialFeatures;
        this.height = height;
        this.historyOfSpecialDiseases = historyOfSpecialDiseases;
        this.note = note;
        this.userId = userId;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public String getFacialFeatures() {
        return facialFeatures;
    }

    public String getHeight() {
        return height;
    }

    public int getHistoryOfSpecialDiseases() {
        return historyOfSpecialDiseases;
    }

    public String getNote() {
        return note;
    }

    public int getUserId() {
        return userId;
    }
}
