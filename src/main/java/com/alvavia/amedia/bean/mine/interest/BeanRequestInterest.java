/*
 * Holds the social-interest fields sent for a customer: topics liked and disliked, private clubs,
 * religious belief, and the record id siId. It is a plain holder that can only be built through
 * its six-argument constructor, with setters to change single fields afterwards.
 */
package com.alvavia.amedia.bean.mine.interest;

/**
 * 功能描述：社会兴趣   请求实例化类
 */

public class BeanRequestInterest {

    /**
     * customerId : 0
     * disgustTopic : string
     * privateClub : string
     * religiousBelief : string
     * siId : string
     * topicsOfInterest : string
     */

    private int customerId=0;
    private String disgustTopic;
    private String privateClub;
    private  String religiousBelief;
    private  String siId;
    private String topicsOfInterest;

    /**
     * Parameter order follows field order; five of the six are Strings, so swapped arguments
     * compile, and no value is checked or trimmed.
     */
    public BeanRequestInterest(int customerId, String disgustTopic, String privateClub, String religiousBelief, String siId, String topicsOfInterest) {
        this.customerId = customerId;
        this.disgustTopic = disgustTopic;
        this.privateClub = privateClub;
        this.religiousBelief = religiousBelief;
        this.siId = siId;
        this.topicsOfInterest = topicsOfInterest;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getDisgustTopic() {
        return disgustTopic;
    }

    public void setDisgustTopic(String disgustTopic) {
        this.disgustTopic = disgustTopic;
    }

    public String getPrivateClub() {
        return privateClub;
    }

    public void setPrivateClub(String privateClub) {
        this.privateClub = privateClub;
    }

    public String getReligiousBelief() {
        return religiousBelief;
    }

    public void setReligiousBelief(String religiousBelief) {
        this.religiousBelief = religiousBelief;
    }

    public String getSiId() {
        return siId;
    }

    public void setSiId(String siId) {
        this.siId = siId;
    }

    public String getTopicsOfInterest() {
        return topicsOfInterest;
    }

    public void setTopicsOfInterest(String topicsOfInterest) {
        this.topicsOfInterest = topicsOfInterest;
    }
}
