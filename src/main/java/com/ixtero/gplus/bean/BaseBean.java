/*
 * Holds the shared code and msg of a response; code is 0 and msg is null until set, and subclasses
 * such as ArrivalMsgBean add their own data.
 */
package com.ixtero.gplus.bean;

/**
 * 接口返回的公共部分：code 为结果码，msg 为提示信息
 */
public class BaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
