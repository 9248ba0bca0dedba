package com.ixtero.gplus.bean;

/**
 * 拼团商品列表
 */
public class GroupBuyListBean extends BaseBean {
}
