package com.ixtero.gplus.bean;

/**
 * 导购订单
 */
public class SaleOrderBean {
}
