package com.ixtero.gplus.bean;

/**
 * 评价详情
 */
public class EvaluateDetailBean extends ResultBean {
}
