/*
 * A filter tab's label plus its selection flag; title is fixed at construction, while selected is
 * the only mutable state and is toggled through setSelected.
 */
package com.alvavia.amedia.staff_system.staff_bean;

/**
 * 我的客户页的等级筛选标签，仅界面使用。
 */
public class BeanMyVipBar {

    private String title;
    private boolean selected;

    public BeanMyVipBar(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
