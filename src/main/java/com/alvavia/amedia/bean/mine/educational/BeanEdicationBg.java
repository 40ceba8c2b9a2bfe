/*
 * Holds the parsed education background list: a status code, a message and one entry per school
 * record. Each entry is Serializable so it can be handed on to the edit screen, while the outer
 * wrapper is only read.
 */
package com.alvavia.amedia.bean.mine.educational;

import java.io.Serializable;
import java.util.List;

/**
 * 教育背景列表
 * {"code":200,"msg":"","data":[{"ebId":1,"schoolName":"","studyTime":"yyyy-MM-dd","graduationDate":"yyyy-MM-dd",
 * "academicCareer":5,"major":"","experience":""}]}
 */
public class BeanEdicationBg {

    private int code;
    private String msg;
    /**
     * Null when the response omits the key, because nothing here initializes it; check it before
     * iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 放进 Bundle 传给编辑页，所以 Serializable。
     */
    public static class DataBean implements Serializable {

        /**
         * A number here, but the save request carries the id as a string, so callers convert it
         * when they start an edit.
         */
        private int ebId;
        private String schoolName;
        /**
         * Kept as text in the date form of the example, not parsed into a date type.
         */
        private String studyTime; //入学时间
        private String graduationDate; //毕业时间
        private int academicCareer; //学历 1..7
        private String major;
        private String experience; //荣誉经历

        public int getEbId() {
            return ebId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getStudyTime() {
            return studyTime;
        }

        public String getGraduationDate() {
            return graduationDate;
        }

        public int getAcademicCareer() {
            return academicCareer;
        }

        public String getMajor() {
            return major;
        }

        public String getExperience() {
            return experience;
        }
    }
}
