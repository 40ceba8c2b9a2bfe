/*
 * Pairs an image resource id with a title for one icon tile; both are fixed at construction and
 * only read afterwards.
 */
package com.alvavia.amedia.bean.other;

/**
 * 首页/接送服务的图标标签（仅界面使用）
 */
public class BeanMainLabel {

    private int img;
    private String title;

    public BeanMainLabel(int img, String title) {
        this.img = img;
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
