/*
 * Parsed order-detail response. DataBean holds the order header, which covers service type,
 * status, amount, address and both parties' contact details. It also holds a timeline of text
 * updates, replies and a list of ServiceInfoBean entries. ServiceInfoBean holds the fields that
 * any service kind might use, so on a given order the unused fields keep their Java defaults, null
 * or 0. Travel orders nest more data in DetailBean. Only amount has a setter; every other value is
 * fixed when the response is parsed.
 */
package com.alvavia.amedia.bean.service;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 * {"code":200,"msg":"","data":{"orderNo":"","serviceType":1072,"serviceTypeDesc":"","status":0,"amount":"100.00",
 * "serviceAddress":"","expectedTime":"","customerName":"","customerAvatar":"http://..","customerPhone":"",
 * "housekeeperName":"","housekeeperAvatar":"http://..","housekeeperPhoneNumber":"","orderDynamics":["..."],
 * "vipCustomerOrderReplyVOS":[{"rid":1,"content":"","createTime":""}],"serviceInfo":[{"forWho":1,"serviceType":"", ...,"detail":{...}}]}}
 * DataBean 作为 Fragment 参数传递，所以它和所有内部类都要 Serializable。
 */
public class BeanOrderDetails {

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

    /**
     * If Serializable is removed from this class or any class nested in it, saving the fragment
     * arguments fails at runtime rather than at compile time.
     */
    public static class DataBean implements Serializable {

        private String orderNo;
        private int serviceType; //1070采购 1071药品 1072家政 1073汽车 1074美容 1075旅游 1076接送 1077陪诊
        private String serviceTypeDesc;
        /**
         * An int compared directly; this class gives no names to its values.
         */
        private int status;
        private String amount; //数字字符串
        private String serviceAddress;
        private String expectedTime;
        private String customerName;
        private String customerAvatar; //完整地址
        private String customerPhone;
        private String housekeeperName;
        private String housekeeperAvatar; //完整地址
        /**
         * The key name does not follow the pattern of customerPhone; it must match the response
         * key exactly as written.
         */
        private String housekeeperPhoneNumber;
        /**
         * Plain strings, one per timeline entry, kept in the order the server sent them.
         */
        private List<String> orderDynamics;
        /**
         * The field name matches the response key including its odd suffix, so renaming it would
         * leave the list null after parsing.
         */
        private List<VipCustomerOrderReplyVOSBean> vipCustomerOrderReplyVOS;
        private List<ServiceInfoBean> serviceInfo; //不能为 null

        public String getOrderNo() {
            return orderNo;
        }

        public int getServiceType() {
            return serviceType;
        }

        public String getServiceTypeDesc() {
            return serviceTypeDesc;
        }

        public int getStatus() {
            return status;
        }

        public String getAmount() {
            return amount;
        }

        /**
         * This is the only setter on DataBean, so amount is the one header value a caller can
         * rewrite after parsing. Because the object is serializable, a rewritten amount goes along
         * with it when it is passed on.
         */
        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getServiceAddress() {
            return serviceAddress;
        }

        public String getExpectedTime() {
            return expectedTime;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerAvatar() {
            return customerAvatar;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public String getHousekeeperName() {
            return housekeeperName;
        }

        public String getHousekeeperAvatar() {
            return housekeeperAvatar;
        }

        public String getHousekeeperPhoneNumber() {
            return housekeeperPhoneNumber;
        }

        public List<String> getOrderDynamics() {
            return orderDynamics;
        }

        public List<VipCustomerOrderReplyVOSBean> getVipCustomerOrderReplyVOS() {
            return vipCustomerOrderReplyVOS;
        }

        public List<ServiceInfoBean> getServiceInfo() {
            return serviceInfo;
        }

        // 订单备注/回复
        public static class VipCustomerOrderReplyVOSBean implements Serializable {

            private int rid;
            private String content;
            private String createTime;

            public int getRid() {
                return rid;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }

        // 各服务的具体内容，按 serviceType 读取不同字段
        public static class ServiceInfoBean implements Serializable {

            /**
             * An int with no named values here; 0 stands both for a missing key and for a zero
             * that was sent.
             */
            private int forWho;
            private String serviceType; //显示文字
            private String note;
            private String address;
            /**
             * This is a separate key from expectTime below; reading the one the server did not
             * send returns null.
             */
            private String expectedTime;
            private String hospital;
            private String department;
            private String backup;
            private String reviewTime;
            private String model;
            private int beautyType; //1 生活美容 2 医疗美容
            private String appointmentTime;
            private String expectTime;
            private String drugName;
            /**
             * A primitive, so a missing key and an explicit 0 both read as 0.
             */
            private int count;
            /**
             * Kept as text like amount, so any arithmetic on it needs parsing first.
             */
            private String price;
            private String unit;
            private String area;
            private String furnishingStyle;
            private String decorateMaterial;
            private String furnitureType;
            private String bottomBoard;
            private int proType; //1 食材 2 日用品 3 药品
            private String purchasingItems;
            private String procurementStandards;
            private String avoidFood;
            private String importantPeople;
            /**
             * Like the other int fields here, 0 cannot be told apart from a missing key.
             */
            private int pickUpType;
            private String flightno;
            private String serviceName;
            private String provenance;
            private String destination;
            /**
             * A string, so a count such as "2" has to be parsed before numeric use; DetailBean's
             * num works the same way.
             */
            private String num;
            private int specialPersonnel;
            /**
             * An int flag read alongside remindTime; when the key is missing it reads as 0.
             */
            private int isRemind;
            private String remindTime;
            private int type; //旅游类型 1 自驾 3 跟团
            /**
             * Null unless the response includes a detail object, so check it before reading travel
             * fields.
             */
            private DetailBean detail; //旅游订单的详情

            public int getForWho() {
                return forWho;
            }

            public String getServiceType() {
                return serviceType;
            }

            public String getNote() {
                return note;
            }

            public String getAddress() {
                return address;
            }

            public String getExpectedTime() {
                return expectedTime;
            }

            public String getHospital() {
                return hospital;
            }

            public String getDepartment() {
                return department;
            }

            public String getBackup() {
                return backup;
            }

            public String getReviewTime() {
                return reviewTime;
            }

            public String getModel() {
                return model;
            }

            public int getBeautyType() {
                return beautyType;
            }

            public String getAppointmentTime() {
                return appointmentTime;
            }

            public String getExpectTime() {
                return expectTime;
            }

            public String getDrugName() {
                return drugName;
            }

            public int getCount() {
                return count;
            }

            public String getPrice() {
                return price;
            }

            public String getUnit() {
                return unit;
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

            public int getProType() {
                return proType;
            }

            public String getPurchasingItems() {
                return purchasingItems;
            }

            public String getProcurementStandards() {
                return procurementStandards;
            }

            public String getAvoidFood() {
                return avoidFood;
            }

            public String getImportantPeople() {
                return importantPeople;
            }

            public int getPickUpType() {
                return pickUpType;
            }

            public String getFlightno() {
                return flightno;
            }

            public String getServiceName() {
                return serviceName;
            }

            public String getProvenance() {
                return provenance;
            }

            public String getDestination() {
                return destination;
            }

            public String getNum() {
                return num;
            }

            public int getSpecialPersonnel() {
                return specialPersonnel;
            }

            public int getIsRemind() {
                return isRemind;
            }

            public String getRemindTime() {
                return remindTime;
            }

            public int getType() {
                return type;
            }

            public DetailBean getDetail() {
                return detail;
            }

            // 旅游详情
            public static class DetailBean implements Serializable {

                /**
                 * Display text, like ServiceInfoBean's own serviceType, not the numeric code on
                 * DataBean.
                 */
                private String serviceType;
                private String expectedTime;
                /**
                 * Times stay as strings in the server's format; nothing here parses them or checks
                 * that they come in order.
                 */
                private String returnTime;
                private String touristDestination;
                private String playLength;
                private String expectAttractions;
                /**
                 * These five int flags have no named values here, and each reads 0 when its key is
                 * missing.
                 */
                private int isWantCar;
                private int attractionStrategy;
                private int routeDesign;
                private int subscribe;
                private int isReservation;
                /**
                 * Text, not a number, matching num on the enclosing entry.
                 */
                private String num;
                private String note;

                public String getServiceType() {
                    return serviceType;
                }

                public String getExpectedTime() {
                    return expectedTime;
                }

                public String getReturnTime() {
                    return returnTime;
                }

                public String getTouristDestination() {
                    return touristDestination;
                }

                public String getPlayLength() {
                    return playLength;
                }

                public String getExpectAttractions() {
                    return expectAttractions;
                }

                public int getIsWantCar() {
                    return isWantCar;
                }

                public int getAttractionStrategy() {
                    return attractionStrategy;
                }

                public int getRouteDesign() {
                    return routeDesign;
                }

                public int getSubscribe() {
                    return subscribe;
                }

                public int getIsReservation() {
                    return isReservation;
                }

                public String getNum() {
                    return num;
                }

                public String getNote() {
                    return note;
                }
            }
        }
    }
}
