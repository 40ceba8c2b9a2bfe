/*
 * Holds a family-information reply made of a numeric code, a message and a data payload. The
 * payload's three lists carry children, relatives and the customer's family-situation records.
 * Every class here is a plain holder with no logic, and each getter returns the stored reference
 * as is, so a caller that edits a returned list changes the bean itself. The nested types are
 * static, so each can be created without an outer instance. Unset fields stay null for objects and
 * 0 for numbers.
 */
package com.alvavia.amedia.bean.mine.family;

import java.util.List;

/**
 * 功能描述： 家庭
 */

public class BeanFamily {

    /**
     * Reply status; an int field starts at 0 until something sets it, so an unset status reads the
     * same as a status of 0.
     */
    private int code;
    /**
     * Payload; stays null when the reply carried none, so readers must check it before calling its
     * getters.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Payload holding the three family lists; each can independently be null or empty, and nothing
     * here checks that their records belong to the same customer.
     */
    public static class DataBean {
        private List<ChildrenBean> children;
        private List<RelativesBean> relatives;
        /**
         * Held as a list here, while BeanRequestFamily carries a single situation object, so
         * moving data between the two means picking one element and handling the empty-list case.
         */
        private List<VipCustomerFamilySituationsBean> vipCustomerFamilySituations;

        /**
         * Returns the list itself, not a copy, so adding or removing entries through it changes
         * this payload.
         */
        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public List<RelativesBean> getRelatives() {
            return relatives;
        }

        public void setRelatives(List<RelativesBean> relatives) {
            this.relatives = relatives;
        }

        public List<VipCustomerFamilySituationsBean> getVipCustomerFamilySituations() {
            return vipCustomerFamilySituations;
        }

        public void setVipCustomerFamilySituations(List<VipCustomerFamilySituationsBean> vipCustomerFamilySituations) {
            this.vipCustomerFamilySituations = vipCustomerFamilySituations;
        }

        /**
         * One family-situation record with parents' names, ages and hobbies, spouse details,
         * marital status and anniversary; fsId identifies the record and customerId ties it to a
         * customer.
         */
        public static class VipCustomerFamilySituationsBean {

            /**
             * anniversary : string | 结婚纪念日
             * customerId : 0  | 客户id
             * fage : 0  | 父亲年龄
             * fhobby | 父亲爱好
             * fname |  父亲称呼
             * fsId | 家庭情况id
             * mage : 0 | 母亲年龄
             * maritalStatus : 0 | 婚姻状况
             * mhobby | 母亲爱好
             * mname | 母亲称呼
             * spouseCulturalLevel : 0 | 配偶文化水平
             * spouseHobby | 配偶爱好
             * spouseName | 配偶称呼
             */

            private String anniversary;
            /**
             * Declared long here but int in BeanRequestFamily's situation record, so copying it
             * into a request narrows the value; a cast keeps only the low 32 bits, turning
             * 3000000000 into -1294967296.
             */
            private long customerId;
            /**
             * Parent ages are Strings although the sample above shows 0, so numeric use needs
             * parsing and must cope with null or non-numeric text.
             */
            private String fage;
            private String fhobby;
            private String fname;
            private String fsId;
            private String mage;
            /**
             * Coded as an int, so an unset value reads as 0, the same as the sample value.
             */
            private int maritalStatus;
            private String mhobby;
            private String mname;
            /**
             * Also an int code; a missing value reads as 0 and cannot be told apart from an
             * explicit 0.
             */
            private int spouseCulturalLevel;
            private String spouseHobby;
            private String spouseName;

            public String getAnniversary() {
                return anniversary;
            }

            public void setAnniversary(String anniversary) {
                this.anniversary = anniversary;
            }

            public long getCustomerId() {
                return customerId;
            }

            public void setCustomerId(long customerId) {
                this.customerId = customerId;
            }

            public String getFage() {
                return fage;
            }

            public void setFage(String fage) {
                this.fage = fage;
            }

            public String getFhobby() {
                return fhobby;
            }

            public void setFhobby(String fhobby) {
                this.fhobby = fhobby;
            }

            public String getFname() {
                return fname;
            }

            public void setFname(String fname) {
                this.fname = fname;
            }

            public String getFsId() {
                return fsId;
            }

            public void setFsId(String fsId) {
                this.fsId = fsId;
            }

            public String getMage() {
                return mage;
            }

            public void setMage(String mage) {
                this.mage = mage;
            }

            public int getMaritalStatus() {
                return maritalStatus;
            }

            public void setMaritalStatus(int maritalStatus) {
                this.maritalStatus = maritalStatus;
            }

            public String getMhobby() {
                return mhobby;
            }

            public void setMhobby(String mhobby) {
                this.mhobby = mhobby;
            }

            public String getMname() {
                return mname;
            }

            public void setMname(String mname) {
                this.mname = mname;
            }

            public int getSpouseCulturalLevel() {
                return spouseCulturalLevel;
            }

            public void setSpouseCulturalLevel(int spouseCulturalLevel) {
                this.spouseCulturalLevel = spouseCulturalLevel;
            }

            public String getSpouseHobby() {
                return spouseHobby;
            }

            public void setSpouseHobby(String spouseHobby) {
                this.spouseHobby = spouseHobby;
            }

            public String getSpouseName() {
                return spouseName;
            }

            public void setSpouseName(String spouseName) {
                this.spouseName = spouseName;
            }
        }

        /**
         * One relative entry; all four fields are Strings, including the age rage, and rid
         * identifies the entry.
         */
        public static class RelativesBean {
            /**
             * rage : 0  | 年龄
             * relationship : string | 家属关系
             * rid : string | 家属id
             * rname : string | 家属姓名
             */

            private String rage;
            /**
             * Free-form text; no fixed set of relationship values is enforced here.
             */
            private String relationship;
            private String rid;
            private String rname;

            public String getRage() {
                return rage;
            }

            public void setRage(String rage) {
                this.rage = rage;
            }

            public String getRelationship() {
                return relationship;
            }

            public void setRelationship(String relationship) {
                this.relationship = relationship;
            }

            public String getRid() {
                return rid;
            }

            public void setRid(String rid) {
                this.rid = rid;
            }

            public String getRname() {
                return rname;
            }

            public void setRname(String rname) {
                this.rname = rname;
            }
        }

        /**
         * One child entry; as with the relative entry every field is a String, so cage needs
         * parsing before any arithmetic.
         */
        public static class ChildrenBean {
            /**
             * cage : 0 | 子女年龄
             * chobby | 子女爱好   string
             * cid | 子女id   string
             * cname | 子女姓名   string
             */

            private String cage;
            private String chobby;
            private String cid;
            private String cname;

            public String getCage() {
                return cage;
            }

            public void setCage(String cage) {
                this.cage = cage;
            }

            public String getChobby() {
                return chobby;
            }

            public void setChobby(String chobby) {
                this.chobby = chobby;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }
        }
    }
}
