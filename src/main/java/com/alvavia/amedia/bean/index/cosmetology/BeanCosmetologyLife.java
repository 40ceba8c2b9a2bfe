/*
 * Maps the life-beauty record response: data groups one skin-care entry, one makeup entry and a
 * list of dated skin-condition records. The skin-care and makeup parts use the request body
 * classes BeanRequestAddCream and BeanRequestAddMakeUp as their field types. Because of this, a
 * change to those classes also changes how this response is read.
 */
package com.alvavia.amedia.bean.index.cosmetology;

import java.io.Serializable;
import java.util.List;

/**
 * 生活美容档案：护肤品、彩妆和皮肤状况记录
 * {"code":200,"msg":"","data":{"cream":{"lcId":"1","writer":"a，b","milk":"",...},"colourMakeup":{"cmId":"1","dischargeMakeup":"",...},
 * "skinConditionRecords":[{"recordDate":"2020-05-01","skinCondition":1,"note":""}]}}
 * 各项内容用“，”连接。data 放进 Bundle 传给编辑页，所以 Serializable。
 */
public class BeanCosmetologyLife {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Serializing data also serializes these two fields, so their classes must be Serializable
         * too, or writing the Bundle throws when either one is non-null.
         */
        private BeanRequestAddCream cream; //护肤品，可为 null
        private BeanRequestAddMakeUp colourMakeup; //彩妆，可为 null
        /**
         * Null when the key is missing; an empty JSON array gives an empty list.
         */
        private List<SkinConditionRecordsBean> skinConditionRecords;

        public BeanRequestAddCream getCream() {
            return cream;
        }

        public BeanRequestAddMakeUp getColourMakeup() {
            return colourMakeup;
        }

        public List<SkinConditionRecordsBean> getSkinConditionRecords() {
            return skinConditionRecords;
        }

        public static class SkinConditionRecordsBean implements Serializable {

            private String recordDate;
            private int skinCondition; //1..7
            private String note;

            public String getRecordDate() {
                return recordDate;
            }

            public int getSkinCondition() {
                return skinCondition;
            }

            public String getNote() {
                return note;
            }
        }
    }
}
