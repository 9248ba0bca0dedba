/*
 * Adds a single String payload to ResultBean, stored and returned as set.
 */
package com.ixtero.gplus.bean;

public class SignInResult extends ResultBean {

    String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
