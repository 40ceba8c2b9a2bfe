/*
 * A sort option for a spinner: the label is only displayed, through toString(), while time and
 * sort are the values read back through getters once an option is chosen.
 */
package com.alvavia.amedia.staff_system.staff_bean;

/**
 * 新任务排序下拉项：label 显示，time 为排序字段，sort 为 asc/desc。
 */
public class BeanStaffOrderSpinnerSort {

    private String label;
    private String time;
    private String sort;

    public BeanStaffOrderSpinnerSort(String label, String time, String sort) {
        this.label = label;
        this.time = time;
        this.sort = sort;
    }

    public String getTime() {
        return time;
    }

    public String getSort() {
        return sort;
    }

    // ArrayAdapter 用 toString() 显示
    @Override
    public String toString() {
        return label;
    }
}
