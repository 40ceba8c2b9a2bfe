/*
 * Parsed list of the staff member's customers, each a DataBean that can be sorted by the first
 * letter of its nickname and carried between screens. Sorting goes through getHeadLetter, which
 * delegates to BeanVipUserList.getHeadChar, so both lists share one letter rule. Plain letters
 * compare by char value, and '#' is forced after all of them.
 */
package com.alvavia.amedia.staff_system.staff_bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的客户列表
 * {"code":200,"msg":"","data":[{"userId":12,"customerId":3,"nickName":"","avatar":"http://../a.png","phonenumber":"",
 * "sex":"0","height":"170","birthplace":"","note":"","facialFeatures":"","historyOfSpecialDiseases":0,"customerType":1}]}
 */
public class BeanUserList {

    private int code;
    private String msg;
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
     * 放进 Intent 传给 ActivityStaffInfo，所以 Serializable；按昵称首字母排序，'#' 在最后。
     */
    public static class DataBean implements Serializable, Comparable<DataBean> {

        private int userId;
        private int customerId;
        private String nickName;
        private String avatar; //完整地址
        private String phonenumber;
        private String sex; //"0" 男 "1" 女，不能为 null
        private String height;
        private String birthplace;
        private String note;
        private String facialFeatures;
        private int historyOfSpecialDiseases; //0 没有 1 有
        private int customerType; //1 普通大客户 2 VIP 3 SVIP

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

        public int getCustomerType() {
            return customerType;
        }

        // 由昵称算出，不来自 JSON
        public char getHeadLetter() {
            // Recomputed on every call, so a sort calls it twice per comparison instead of caching
            // the result.
            return BeanVipUserList.getHeadChar(nickName);
        }

        @Override
        public int compareTo(DataBean o) {
            char mine = getHeadLetter();
            char other = o.getHeadLetter();
            // The same letter returns 0, so customers that share a letter are not ordered further;
            // List.sort is stable, so they keep the order they arrived in.
            if (mine == other) {
                return 0;
            }
            // '#' is tested before the plain comparison because its char value is lower than the
            // letters', which would otherwise put it first.
            if (mine == '#') {
                return 1;
            }
            if (other == '#') {
                return -1;
            }
            // Plain char order, for example 'B' before 'C' because 66 < 67.
            return mine < other ? -1 : 1;
        }
    }
}
