/*
 * Maps the paged address list: data.rows holds one RowsBean per saved address. Each row has its
 * region, street detail, type and home details such as area and floor. BeanRequestAddAddress uses
 * the same field names, so an edit form can copy a row into a request, with amId turned into a
 * string.
 */
package com.alvavia.amedia.bean.mine.address;

import java.io.Serializable;
import java.util.List;

/**
 * 我的地址列表
 * {"code":200,"msg":"","data":{"rows":[{"amId":1,"address":"省市区","detailedAddress":"","addressType":1,"area":"120",
 * "furnishingStyle":"","decorateMaterial":"","furnitureType":"","bottomBoard":""}]}}
 */
public class BeanAddressList {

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

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * 选择地址时放进 Intent 返回（"bean"），所以 Serializable。
         */
        public static class RowsBean implements Serializable {

            /**
             * amId is an int here but a string in the request body, where an empty string means a
             * new address. An edit must therefore send it as text, e.g. 5 as "5".
             */
            private int amId;
            private String address; //省市区
            private String detailedAddress; //街道门牌
            private int addressType; //1 家 2 公司
            /**
             * area is a string, e.g. "120", so sorting or summing needs parsing first.
             */
            private String area; //面积（㎡）
            private String furnishingStyle; //装修风格
            private String decorateMaterial; //装修材料
            private String furnitureType; //家具类型
            private String bottomBoard; //地板类型

            public int getAmId() {
                return amId;
            }

            public String getAddress() {
                return address;
            }

            public String getDetailedAddress() {
                return detailedAddress;
            }

            public int getAddressType() {
                return addressType;
            }

            public String getArea() {
                return area;
            }

            public String getFurnishingStyle() {
                return furnishingStyle;
            }

            public String getDecorateMaterial() {
                return decorateMaterial;
            }

            public String getFurnitureType() {
                return furnitureType;
            }

            public String getBottomBoard() {
                return bottomBoard;
            }
        }
    }
}
