/*
 * Holds one review entry: reviewer head image, name, text, posted photo list, date and two integer
 * values. All of them are fixed in the constructor and can be replaced through setters, with no
 * validation or conversion.
 */
package com.ixtero.gplus.bean;

import java.util.List;

public class EvalutionBean {


    private String headUrl;
    private String name;
    private String evaluation;
    private List<String> postPhotoUrl;
    private String date;
    private int startCnt;
    private int level;

    /**
     * The seven values must be passed in declaration order. headUrl, name, evaluation and date are
     * all Strings, and startCnt and level are both ints, so swapped arguments compile without any
     * error.
     */
    public EvalutionBean(String headUrl, String name, String evaluation, List<String> postPhotoUrl, String date, int startCnt, int level) {
        this.headUrl = headUrl;
        this.name = name;
        this.evaluation = evaluation;
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // here; null is stored as is.
        this.postPhotoUrl = postPhotoUrl;
        this.date = date;
        this.startCnt = startCnt;
        this.level = level;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public List<String> getPostPhotoUrl() {
        return postPhotoUrl;
    }

    public void setPostPhotoUrl(List<String> postPhotoUrl) {
        this.postPhotoUrl = postPhotoUrl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStartCnt() {
        return startCnt;
    }

    public void setStartCnt(int startCnt) {
        this.startCnt = startCnt;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
