/*
 * Holds one travel request, filled by one of four constructors or by setters; the three
 * constructors with arguments share the same seven leading parameters, tid through note, and
 * differ only in what follows. Fields a constructor skips keep Java defaults, null for strings and
 * 0 for ints, so isWantCar, attractionStrategy, routeDesign, subscribe and isReservation read 0
 * unless the twelve-argument constructor or a setter set them.
 */
package com.alvavia.amedia.bean.index.travel;

public class BeanRequestTravel {

    private int tid;
    /**
     * No constructor assigns srid; it stays 0 until setSrid is called.
     */
    private int srid;
    private String expectedTime;
    private String returnTime;
    /**
     * Held as a String, like num, so the value arrives as free text with no numeric check here.
     */
    private String playLength;
    private String touristDestination;
    private String expectAttractions;
    private String note;
    private int isWantCar;
    /**
     * Stored as an int like the other flags; the setter enforces no allowed range.
     */
    private int attractionStrategy;
    private int routeDesign;
    private int subscribe;
    private int isReservation;
    /**
     * Only the eight-argument constructor or setNum fills this; the other constructors leave it
     * null.
     */
    private String num;

    /**
     * Starts with every field at its default for setter-based filling.
     */
    public BeanRequestTravel(){

    }
    /**
     * Sets the seven shared fields only; num, srid and all five int flags keep their defaults.
     */
    public BeanRequestTravel(int tid, String expectedTime, String returnTime, String playLength,
                             String touristDestination, String expectAttractions, String note) {
        this.tid = tid;
        this.expectedTime = expectedTime;
        this.returnTime = returnTime;
        this.playLength = playLength;
        this.touristDestination = touristDestination;
        this.expectAttractions = expectAttractions;
        this.note = note;
    }

    /**
     * Adds the five int flags after note, in the order isWantCar, attractionStrategy, routeDesign,
     * subscribe, isReservation; num stays null and srid stays 0.
     */
    public BeanRequestTravel(int tid, String expectedTime, String returnTime, String playLength,
                             String touristDestination, String expectAttractions, String note, int isWantCar, int attractionStrategy, int routeDesign,
                             int subscribe, int isReservation) {
        this.tid = tid;
        this.expectedTime = expectedTime;
        this.returnTime = returnTime;
        this.playLength = playLength;
        this.touristDestination = touristDestination;
        this.expectAttractions = expectAttractions;
        this.note = note;
        this.isWantCar = isWantCar;
        this.attractionStrategy = attractionStrategy;
        this.routeDesign = routeDesign;
        this.subscribe = subscribe;
        this.isReservation = isReservation;
    }

    /**
     * Differs from the seven-argument form only by the trailing num; building through this
     * constructor leaves the five flags at 0, so a caller needing both num and flags must call
     * setters afterwards.
     */
    public BeanRequestTravel(int tid, String expectedTime, String returnTime, String playLength,
                             String touristDestination, String expectAttractions, String note,String num) {
        this.tid = tid;
        this.expectedTime = expectedTime;
        this.returnTime = returnTime;
        this.playLength = playLength;
        this.touristDestination = touristDestination;
        this.expectAttractions = expectAttractions;
        this.note = note;
        this.num = num;
    }

    public int getAttractionStrategy() {
        return attractionStrategy;
    }

    public void setAttractionStrategy(int attractionStrategy) {
        this.attractionStrategy = attractionStrategy;
    }

    public String getExpectAttractions() {
        return expectAttractions;
    }

    public void setExpectAttractions(String expectAttractions) {
        this.expectAttractions = expectAttractions;
    }

    public String getExpectedTime() {
        return expectedTime;
    }

    public void setExpectedTime(String expectedTime) {
        this.expectedTime = expectedTime;
    }

    public int getIsReservation() {
        return isReservation;
    }

    public void setIsReservation(int isReservation) {
        this.isReservation = isReservation;
    }

    public int getIsWantCar() {
        return isWantCar;
    }

    public void setIsWantCar(int isWantCar) {
        this.isWantCar = isWantCar;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPlayLength() {
        return playLength;
    }

    public void setPlayLength(String playLength) {
        this.playLength = playLength;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public int getRouteDesign() {
        return routeDesign;
    }

    public void setRouteDesign(int routeDesign) {
        this.routeDesign = routeDesign;
    }

    public int getSrid() {
        return srid;
    }

    public void setSrid(int srid) {
        this.srid = srid;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getTouristDestination() {
        return touristDestination;
    }

    public void setTouristDestination(String touristDestination) {
        this.touristDestination = touristDestination;
    }
}
