/*
 * A value holder of six Strings (mcId, orderNo, microWholeProject, operatingMechanism,
 * expectedTime and note), all set by the constructor and exposed through plain getters and
 * setters. Unlike the list beans, it does not implement Serializable.
 */
package com.alvavia.amedia.bean.index.cosmetology;

public class BeanRequestMedicalCare {
    private String mcId;
    private String orderNo;
    private String microWholeProject;
    private String operatingMechanism;
    private String expectedTime;
    private String note;

    /**
     * The parameter order is mcId, orderNo, microWholeProject, operatingMechanism, expectedTime,
     * note. All are Strings, so a swapped pair compiles and lands in the wrong field.
     */
    public BeanRequestMedicalCare(String mcId, String orderNo, String microWholeProject, String operatingMechanism, String expectedTime, String note) {
        this.mcId = mcId;
        this.orderNo = orderNo;
        this.microWholeProject = microWholeProject;
        this.operatingMechanism = operatingMechanism;
        this.expectedTime = expectedTime;
        this.note = note;
    }

    public String getMcId() {
        return mcId;
    }

    public void setMcId(String mcId) {
        this.mcId = mcId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getExpectedTime() {
        return expectedTime;
    }

    public void setExpectedTime(String expectedTime) {
        this.expectedTime = expectedTime;
    }

    public String getMicroWholeProject() {
        return microWholeProject;
    }

    public void setMicroWholeProject(String microWholeProject) {
        this.microWholeProject = microWholeProject;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOperatingMechanism() {
        return operatingMechanism;
    }

    public void setOperatingMechanism(String operatingMechanism) {
        this.operatingMechanism = operatingMechanism;
    }
}
