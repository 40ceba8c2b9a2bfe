/*
 * Parsed response for one customer's profile, looked up by userId; DataBean carries the same
 * profile fields as BeanUserList.DataBean except customerType. The fields are read-only here, and
 * the editable subset (sex, height, birthplace, facialFeatures, historyOfSpecialDiseases, note,
 * userId) matches BeanRequestStaffInfo by name.
 */
package com.alvavia.amedia.staff_system.staff_bean;

/**
 * 按 userId 查询客户资料
 * {"code":200,"msg":"","data":{"userId":12,"customerId":3,"nickName":"","avatar":"http://../a.png","phonenumber":"",
 * "sex":"0","height":"170","birthplace":"","note":"","facialFeatures":"","historyOfSpecialDiseases":0}}
 */
public class BeanStaffInfo {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * userId and customerId are separate ids; the example gives 12 and 3 for the same
         * customer.
         */
        private int userId;
        private int customerId;
        private String nickName;
        private String avatar; //完整地址
        /**
         * Phone number kept as text, so leading zeros and formatting survive.
         */
        private String phonenumber;
        private String sex; //"0" 男 "1" 女，不能为 null
        /**
         * Text such as "170", the same form that BeanRequestStaffInfo sends back.
         */
        private String height;
        private String birthplace;
        private String note;
        private String facialFeatures;
        private int historyOfSpecialDiseases; //0 没有 1 有

        public int getUserId() {
            return userId;
        }

        public int getCustomerId() {
            return customerId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public String getSex() {
            return sex;
        }

        public String getHeight() {
            return height;
        }

        public String getBirthplace() {
            return birthplace;
        }

        public String getNote() {
            return note;
        }

        public String getFacialFeatures() {
            return facialFeatures;
        }

        public int getHistoryOfSpecialDiseases() {
            return historyOfSpecialDiseases;
        }
    }
}
