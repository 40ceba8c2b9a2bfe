/*
 * A top tab's label, badge count and selection flag; title is fixed at construction, while
 * selected and num have setters, so the same tab objects can be updated in place.
 */
package com.alvavia.amedia.staff_system.staff_bean;

/**
 * 订单页顶部标签（新任务/已完成/售后），仅界面使用。
 */
public class BeanOrderBar {

    private boolean selected;
    private String title;
    private int num;

    public BeanOrderBar(boolean selected, String title, int num) {
        this.selected = selected;
        this.title = title;
        this.num = num;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
