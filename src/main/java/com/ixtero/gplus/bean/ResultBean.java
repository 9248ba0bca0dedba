/*
 * Base class for the response beans here; subclasses such as ReceiveCouponBean and
 * SearchScreenResult add their own data field beside code and message.
 */
package com.ixtero.gplus.bean;

/**
 * 接口返回的公共部分：code 为结果码，message 为提示信息
 */
public class ResultBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
