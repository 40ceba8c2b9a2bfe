/*
 * Request body for saving one education entry: the constructor sets every field once and the
 * getters expose them for serialization, with no setters.
 */
package com.alvavia.amedia.bean.mine.educational;

/**
 * 新增/修改教育背景请求体（fastjson 按 getter 写出），ebId 为空串表示新增
 * {"customerId":0,"academicCareer":"5","ebId":"","experience":"","graduationDate":"","major":"","schoolName":"","studyTime":""}
 */
public class BeanRequestEducational {

    private int customerId;
    /**
     * A string here, although the list response gives this value as an int, so callers convert it,
     * for example 5 becomes "5".
     */
    private String academicCareer;
    /**
     * An empty value creates a new entry; for an edit, pass the list entry's numeric id converted
     * to text.
     */
    private String ebId;
    private String experience;
    private String graduationDate;
    private String major;
    private String schoolName;
    private String studyTime;

    /**
     * After customerId the parameters are in alphabetical order, not display order, and all seven
     * are Strings, so an argument put in the wrong position compiles without warning.
     */
    public BeanRequestEducational(int customerId, String academicCareer, String ebId, String experience, String graduationDate, String major, String schoolName, String studyTime) {
        this.customerId = customerId;
        this.academicCareer = academicCareer;
        this.ebId = ebId;
        this.experience = experience;
        this.graduationDate = graduationDate;
        this.major = major;
        this.schoolName = schoolName;
        this.studyTime = studyTime;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getAcademicCareer() {
        return academicCareer;
    }

    public String getEbId() {
        return ebId;
    }

    public String getExperience() {
        return experience;
    }

    public String getGraduationDate() {
        return graduationDate;
    }

    public String getMajor() {
        return major;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getStudyTime() {
        return studyTime;
    }
}
