/*
 * Unlike the other replies, data here is a bare string, not a nested bean.
 */
package com.ixtero.gplus.bean;

/**
 * 支付宝支付参数，data 为下单字符串
 */
public class PayAliBean extends ResultBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
