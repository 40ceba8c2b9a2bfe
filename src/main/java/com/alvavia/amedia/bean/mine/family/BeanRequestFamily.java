/*
 * Carries the body sent to add or edit a customer's family: lists of children and relatives plus
 * one family-situation object. It mirrors the reply classes in BeanFamily but uses its own nested
 * types, a single situation instead of a list, and an int customerId instead of a long. Data read
 * from a reply must therefore be copied field by field into these types. The outer class and the
 * situation type can be built empty and filled with setters, while the child and relative types
 * can only be created through their four-argument constructors.
 */
package com.alvavia.amedia.bean.mine.family;

import java.util.List;

/**
 * 功能描述：添加和编辑 家庭
 */

public class BeanRequestFamily {


    /**
     * children : [{"cage":"0","chobby":"string","cid":"string","cname":"string"}]
     * relatives : [{"rage":"0","relationship":"string","rid":"string","rname":"string"}]
     * vipCustomerFamilySituation : {"anniversary":"string","customerId":0,"fage":"0","fhobby":"string","fname":"string","fsId":"string","mage":"0","maritalStatus":0,"mhobby":"string","mname":"string","spouseCulturalLevel":0,"spouseHobby":"string","spouseName":"string"}
     */

    private List<ChildrenBean> children;
    private List<RelativesBean> relatives;
    /**
     * A single object, not a list as in the reply; it may be left null, and nothing in this class
     * fills it in.
     */
    private VipCustomerFamilySituationsBean vipCustomerFamilySituation;

    /**
     * Stores the given references directly without copying, so later changes to the passed lists
     * show through in this request.
     */
    public BeanRequestFamily(List<ChildrenBean> children, List<RelativesBean> relatives, VipCustomerFamilySituationsBean vipCustomerFamilySituation) {
        this.children = children;
        this.relatives = relatives;
        this.vipCustomerFamilySituation = vipCustomerFamilySituation;
    }

    /**
     * Empty constructor for building the request step by step with setters; all three parts start
     * null.
     */
    public BeanRequestFamily() {

    }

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

    public VipCustomerFamilySituationsBean getVipCustomerFamilySituation() {
        return vipCustomerFamilySituation;
    }

    public void setVipCustomerFamilySituation(VipCustomerFamilySituationsBean vipCustomerFamilySituation) {
        this.vipCustomerFamilySituation = vipCustomerFamilySituation;
    }


    /**
     * Situation record for the request; it has the same field names as BeanFamily's situation
     * record, but customerId is an int here, while fsId is still carried as a String.
     */
    public static class VipCustomerFamilySituationsBean {
        /**
         * anniversary : string
         * customerId : 0
         * fage : 0
         * fhobby : string
         * fname : string
         * fsId : string
         * mage : 0
         * maritalStatus : 0
         * mhobby : string
         * mname : string
         * spouseCulturalLevel : 0
         * spouseHobby : string
         * spouseName : string
         */

        private int customerId=0;
        private String fsId;
        private int maritalStatus;
        private String spouseName;
        private int spouseCulturalLevel;
        private String spouseHobby;
        private String anniversary;
        private String fname;
        private String fage;
        private String fhobby;
        private String mname;
        private String mage;
        private String mhobby;

        public VipCustomerFamilySituationsBean() {
        }

        /**
         * Parameters run in field-declaration order, not the alphabetical order of the sample
         * above. Ten of the thirteen are Strings, so swapped arguments such as fname and fage
         * still compile. The order is customerId, fsId, maritalStatus, spouseName,
         * spouseCulturalLevel, spouseHobby, anniversary, fname, fage, fhobby, mname, mage, mhobby.
         */
        public VipCustomerFamilySituationsBean(int customerId, String fsId, int maritalStatus, String spouseName, int spouseCulturalLevel, String spouseHobby, String anniversary, String fname, String fage, String fhobby, String mname, String mage, String mhobby) {
            this.customerId = customerId;
            this.fsId = fsId;
            this.maritalStatus = maritalStatus;
            this.spouseName = spouseName;
            this.spouseCulturalLevel = spouseCulturalLevel;
            this.spouseHobby = spouseHobby;
            this.anniversary = anniversary;
            this.fname = fname;
            this.fage = fage;
            this.fhobby = fhobby;
            this.mname = mname;
            this.mage = mage;
            this.mhobby = mhobby;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public String getAnniversary() {
            return anniversary;
        }

        public void setAnniversary(String anniversary) {
            this.anniversary = anniversary;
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
     * Relative entry for the request; it has no empty constructor, so it can only be created by
     * passing all four values, any of which may be null.
     */
    public static class RelativesBean {
        /**
         * rage : 0
         * relationship : string
         * rid : string
         * rname : string
         */

        private String rid;
        private String rname;
        private String rage;
        private String relationship;

        /**
         * The order is rid, rname, rage, relationship, unlike the sample's alphabetical order; all
         * four are Strings, so a swap compiles silently.
         */
        public RelativesBean(String rid, String rname, String rage, String relationship) {
            this.rid = rid;
            this.rname = rname;
            this.rage = rage;
            this.relationship = relationship;
        }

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
     * Child entry for the request; like the relative entry it has no empty constructor and must be
     * built with all four values.
     */
    public static class ChildrenBean {
        /**
         * cage : 0
         * chobby : string
         * cid : string
         * cname : string
         */

        private String cid;
        private String cname;
        private String cage;
        private String chobby;

        /**
         * The order is cid, cname, cage, chobby; all are Strings, so passing the age where the
         * name belongs is not caught by the compiler.
         */
        public ChildrenBean(String cid, String cname, String cage, String chobby) {
            this.cid = cid;
            this.cname = cname;
            this.cage = cage;
            this.chobby = chobby;
        }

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
