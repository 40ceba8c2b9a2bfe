/*
 * Holds one service evaluation as fastjson binds it: two star ratings, the author's name and
 * avatar, a score, the text and a time. Every accessor passes its field through unchanged except
 * getUserAvatar, which prefixes a fixed server base URL to the stored relative path.
 */
package com.alvavia.amedia.bean.index;

import java.io.Serializable;

public class BeanDomesticEvaluationVO implements Serializable {

    /**
     * id : 1
     * forWho : 1
     * userAvatar : /userimg/231de87d97b44b7d899580247c59270a.png
     * comprehensiveEvaluation : 10
     * content : 好评
     * evaluationTime : 2020-02-02 15:00:00
     */
    private int stewardStar;//管家星
    private int serviceStar;//服务星
    private int id;
    private int forWho;
    private String userName;
    private String userAvatar;
    private int comprehensiveEvaluation;
    private String content;
    private String evaluationTime;

    public int getStewardStar() {
        return stewardStar;
    }

    public void setStewardStar(int stewardStar) {
        this.stewardStar = stewardStar;
    }

    public int getServiceStar() {
        return serviceStar;
    }

    public void setServiceStar(int serviceStar) {
        this.serviceStar = serviceStar;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getForWho() {
        return forWho;
    }

    public void setForWho(int forWho) {
        this.forWho = forWho;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        // Getter and setter are not symmetric. Storing "/userimg/a.png" returns the base followed
        // by "/userimg/a.png", and passing that result back into setUserAvatar would add the base
        // twice. An unset avatar yields the base followed by the text "null".
        return "http://dev.server.example:7070"+userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getComprehensiveEvaluation() {
        return comprehensiveEvaluation;
    }

    public void setComprehensiveEvaluation(int comprehensiveEvaluation) {
        this.comprehensiveEvaluation = comprehensiveEvaluation;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEvaluationTime() {
        return evaluationTime;
    }

    public void setEvaluationTime(String evaluationTime) {
        this.evaluationTime = evaluationTime;
    }
}
