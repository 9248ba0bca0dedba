package com.ixtero.gplus.bean;

/**
 * 重置密码结果
 */
public class ResetPsdBean extends ResultBean {
}
