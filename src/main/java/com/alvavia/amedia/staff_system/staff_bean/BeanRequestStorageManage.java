/*
 * Wraps a list of stock entries in a deprecated request object. Each entry holds a batch date, a
 * count kept as text, a drug id and a cost price.
 */
package com.alvavia.amedia.staff_system.staff_bean;

import java.util.List;

@Deprecated
public class BeanRequestStorageManage {

    private List<ItemsBean> items;

    public BeanRequestStorageManage(List<ItemsBean> items) {
        this.items = items;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private String batchDate;
        /**
         * The ItemsBean constructor does not set this, so it stays 0 unless setCostPrice is
         * called.
         */
        private int costPrice;
        /**
         * This is stored as a String, not a number, so no numeric check happens here.
         */
        private String count;
        private int drugId;

        /**
         * Only the batch date, count and drug id are set here.
         */
        public ItemsBean(String batchDate, String count, int drugId) {
            this.batchDate = batchDate;
            this.count = count;
            this.drugId = drugId;
        }

        public String getBatchDate() {
            return batchDate;
        }

        public void setBatchDate(String batchDate) {
            this.batchDate = batchDate;
        }

        public int getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(int costPrice) {
            this.costPrice = costPrice;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public int getDrugId() {
            return drugId;
        }

        public void setDrugId(int drugId) {
            this.drugId = drugId;
        }
    }
}
