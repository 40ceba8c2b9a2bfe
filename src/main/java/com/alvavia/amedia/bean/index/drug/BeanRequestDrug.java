/*
 * Request body for a drug order: a delivery address id, a note, and item pairs of quantity and
 * drug id. All values are fixed in the constructors.
 */
package com.alvavia.amedia.bean.index.drug;

import java.util.List;

/**
 * 药品需求请求体（fastjson 按 getter 写出）
 * {"addressId":3,"note":"","items":[{"num":2,"drugId":1}]}
 */
public class BeanRequestDrug {

    private int addressId;
    private String note;
    private List<ItemsBean> items;

    /**
     * The items list is stored as passed, not copied, so changing it afterwards changes what is
     * sent.
     */
    public BeanRequestDrug(int addressId, String note, List<ItemsBean> items) {
        this.addressId = addressId;
        this.note = note;
        this.items = items;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getNote() {
        return note;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        private int num;
        private int drugId;

        /**
         * Quantity comes first, then drug id. Both are ints, so swapping them still compiles.
         */
        public ItemsBean(int num, int drugId) {
            this.num = num;
            this.drugId = drugId;
        }

        public int getNum() {
            return num;
        }

        public int getDrugId() {
            return drugId;
        }
    }
}
