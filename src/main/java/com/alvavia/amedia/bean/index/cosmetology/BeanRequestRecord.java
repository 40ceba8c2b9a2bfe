/*
 * Request body for adding a skin-condition record. All four fields are strings, skinCondition
 * included, so a level such as 3 must be passed as "3" and the JSON carries it quoted.
 */
package com.alvavia.amedia.bean.index.cosmetology;

/**
 * 添加皮肤状况记录请求体（fastjson 按 getter 写出）
 * {"scId":"","note":"","recordDate":"yyyy-MM-dd","skinCondition":"1"}
 */
public class BeanRequestRecord {

    private String scId;
    private String note;
    private String recordDate;
    private String skinCondition; //1..7

    /**
     * Values are stored without any check on format or range.
     */
    public BeanRequestRecord(String scId, String note, String recordDate, String skinCondition) {
        this.scId = scId;
        this.note = note;
        this.recordDate = recordDate;
        this.skinCondition = skinCondition;
    }

    public String getScId() {
        return scId;
    }

    public String getNote() {
        return note;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getSkinCondition() {
        return skinCondition;
    }
}
