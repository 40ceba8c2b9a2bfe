/*
 * UI row model with a fixed title and a mutable content string. setContent lets an edited value
 * replace the text while the title stays the same.
 */
package com.alvavia.amedia.bean.index.cosmetology;

/**
 * 护肤品/彩妆的一行：标题 + “，”连接的内容（仅界面使用）
 */
public class BeanCurrencyCosmetology {

    private String title;
    private String content;

    public BeanCurrencyCosmetology(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
