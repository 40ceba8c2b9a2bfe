/*
 * Maps a paged medical-beauty record response with the same code/msg/data/rows layout as the other
 * list beans. Each row is one appointment with its order number, projects, preferred institution,
 * expected time and note.
 */
package com.alvavia.amedia.bean.index.cosmetology;

import java.io.Serializable;
import java.util.List;

/**
 * 医疗美容记录分页列表
 * {"code":200,"msg":"","data":{"rows":[{"mcId":1,"orderNo":"","microWholeProject":"a，b","operatingMechanism":"",
 * "expectedTime":"","note":""}]}}
 * rows 不能为 null。
 */
public class BeanCosmetologyMedical {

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

    public static class DataBean {

        /**
         * rows is left exactly as the deserializer sets it. Nothing here replaces a null with an
         * empty list, so the non-null rule depends entirely on the server response.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * 放进 Intent 传给编辑页，所以 Serializable。
         */
        public static class RowsBean implements Serializable {

            private int mcId;
            private String orderNo;
            /**
             * The project list stays one joined string. Splitting it on the full-width comma is up
             * to whoever reads the value, e.g. "a，b" gives two items.
             */
            private String microWholeProject; //微整形项目，“，”分割
            private String operatingMechanism; //期望经营机构
            private String expectedTime;
            private String note;

            public int getMcId() {
                return mcId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getMicroWholeProject() {
                return microWholeProject;
            }

            public String getOperatingMechanism() {
                return operatingMechanism;
            }

            public String getExpectedTime() {
                return expectedTime;
            }

            public String getNote() {
                return note;
            }
        }
    }
}
