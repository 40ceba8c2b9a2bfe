/*
 * A value holder for an appointment request: an address, appointment and expected times, a note
 * and a service id, all set through the constructor. The times are plain strings, so no format is
 * checked here. Unlike the list beans, it does not implement Serializable.
 */
package com.alvavia.amedia.bean.index.cosmetology;

public class BeanRequestCosmotology {
    private String address;
    private String appointmentTime;
    private String expectTime;
    private String note;

    public BeanRequestCosmotology(String address, String appointmentTime, String expectTime, String note, int serviceId) {
        this.address = address;
        this.appointmentTime = appointmentTime;
        this.expectTime = expectTime;
        this.note = note;
        this.serviceId = serviceId;
    }

    /**
     * Declared after the constructor but has no initialiser, so it keeps the value the constructor
     * assigns.
     */
    private int serviceId;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }
}
