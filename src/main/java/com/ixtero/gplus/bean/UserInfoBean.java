package com.ixtero.gplus.bean;

/**
 * 用户信息
 */
public class UserInfoBean extends ResultBean {
}
