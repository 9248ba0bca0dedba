package com.ixtero.gplus.bean;

/**
 * 退出登录结果
 */
public class LogoutResultBeaan extends ResultBean {
}
