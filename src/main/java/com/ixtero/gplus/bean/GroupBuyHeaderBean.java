package com.ixtero.gplus.bean;

/**
 * 拼团活动
 */
public class GroupBuyHeaderBean extends BaseBean {
}
