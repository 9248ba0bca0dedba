package com.ixtero.gplus.bean;

/**
 * 可用积分
 */
public class UserPointsResult extends ResultBean {
}
