/*
 * Describes one bottom-bar tab: icon resource ids for the normal and selected states, a label, and
 * a count and selected flag that the screen changes in place.
 */
package com.alvavia.amedia.bean.other;

/**
 * 底部导航栏的一项（仅界面使用）
 */
public class BeanNavigationBar {

    /**
     * The screen chooses between this and mipmapSelected according to the selected flag.
     */
    private int mipmapNormal;
    private int mipmapSelected;
    private String label;
    private int num; //未读数
    /**
     * Nothing here keeps a single tab selected, so whoever sets this to true must clear the flag
     * on the other tabs.
     */
    private boolean selected;

    public BeanNavigationBar(int mipmapNormal, int mipmapSelected, String label, int num, boolean selected) {
        this.mipmapNormal = mipmapNormal;
        this.mipmapSelected = mipmapSelected;
        this.label = label;
        this.num = num;
        this.selected = selected;
    }

    public int getMipmapNormal() {
        return mipmapNormal;
    }

    public int getMipmapSelected() {
        return mipmapSelected;
    }

    public String getLabel() {
        return label;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
