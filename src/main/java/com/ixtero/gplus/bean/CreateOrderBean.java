/*
 * Declares only an empty nested DataBean and ShippingBean, with no fields or methods.
 */
package com.ixtero.gplus.bean;

/**
 * 确认订单数据
 */
public class CreateOrderBean {
    public static class DataBean {
        public static class ShippingBean {
        }
    }
}
