/*
 * Parsed per-day statistics response: data is a list rather than an object, with one ListBean per
 * date holding that day's count.
 */
package com.alvavia.amedia.staff_system.staff_bean;

import java.util.List;

/**
 * 服务统计 {"code":200,"msg":"","data":[{"count":3,"date":"2020-05-01"}]}
 */
public class BeanServiceStatistics {

    private int code;
    private String msg;
    private List<ListBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListBean> getData() {
        return data;
    }

    public static class ListBean {

        /**
         * Number for the date beside it, for example 3 on 2020-05-01 in the example.
         */
        private int count;
        private String date; //yyyy-MM-dd

        public int getCount() {
            return count;
        }

        public String getDate() {
            return date;
        }
    }
}
