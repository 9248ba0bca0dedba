/*
 * Shipping-fee response whose data is the amount as a double, 0.0 when never set.
 */
package com.ixtero.gplus.bean;

/**
 * 运费，data 为金额
 */
public class ShippingPriceResult extends ResultBean {
    private double data;

    public double getData() {
        return data;
    }

    public void setData(double data) {
        this.data = data;
    }
}
