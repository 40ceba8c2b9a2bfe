/*
 * A category tab's label, count and selection flag; title is fixed, while num and the selected
 * flag have setters, so the tab can be refreshed in place without being rebuilt.
 */
package com.alvavia.amedia.staff_system.staff_bean;

/**
 * 新任务页的分类标签（全部/今日/以后），仅界面使用。selecetd 的拼写沿用调用处。
 */
public class BeanOrderNewTaskTable {

    private String title;
    private int num;
    private boolean selecetd;

    public BeanOrderNewTaskTable(String title, int num, boolean selecetd) {
        this.title = title;
        this.num = num;
        this.selecetd = selecetd;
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

    public void setSelecetd(boolean selecetd) {
        this.selecetd = selecetd;
    }

    public boolean isSelecetd() {
        return selecetd;
    }
}
