/*
 * Immutable pair of a service type id and its name. Both values are set once in the constructor
 * and are only read afterwards.
 */
package com.alvavia.amedia.bean.index;

import java.io.Serializable;

/**
 * 服务类型标签（id + 名称），以 ArrayList 放进 Bundle 传给下单页的类型选择。
 */
public class BeanCurrencyLabel implements Serializable {

    private int labelType; //服务类型 id
    private String label;

    public BeanCurrencyLabel(int labelType, String label) {
        this.labelType = labelType;
        this.label = label;
    }

    public int getLabelType() {
        return labelType;
    }

    public String getLabel() {
        return label;
    }
}
