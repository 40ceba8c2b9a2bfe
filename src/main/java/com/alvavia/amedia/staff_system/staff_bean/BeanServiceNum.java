/*
 * Parsed service-count response: DataBean holds today's and past counts plus the staff member's
 * vacation flag, all ints that default to 0 when absent.
 */
package com.alvavia.amedia.staff_system.staff_bean;

/**
 * 员工服务统计 {"code":200,"msg":"","data":{"todayCount":1,"beforeCount":20,"vacationStatus":0}}
 */
public class BeanServiceNum {

    private int code;
    /**
     * Null when the JSON has no data object, so callers of getData() receive null too.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int todayCount; //进行中
        private int beforeCount; //历史
        private int vacationStatus; //0 无假期 1 休假中

        public int getTodayCount() {
            return todayCount;
        }

        public int getBeforeCount() {
            return beforeCount;
        }

        public int getVacationStatus() {
            return vacationStatus;
        }
    }
}
