/*
 * One day of sign-in progress with a state code, a number and a date string. Unlike the response
 * beans, it does not extend ResultBean.
 */
package com.ixtero.gplus.bean;

/**
 * 签到进度中的一天
 */
public class SigninBean {
    private int state;
    private int number;
    private String date;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
