/*
 * Holds one navigation bar entry: a title and whether it is selected, both set by the constructor
 * and changed later through the setters.
 */
package com.alvavia.amedia.bean.service;

public class BeanServiceNavigationBar {

    private boolean isSelcted;
    private String title;

    public BeanServiceNavigationBar(boolean isSelcted, String title) {
        this.isSelcted = isSelcted;
        this.title = title;
    }

    public boolean isSelcted() {
        return isSelcted;
    }

    public void setSelcted(boolean selcted) {
        isSelcted = selcted;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
