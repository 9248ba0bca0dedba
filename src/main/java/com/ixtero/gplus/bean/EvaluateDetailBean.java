/*
 * Reuses the list-entry type from HasEvaluatedBean, so one evaluation's detail has exactly those
 * fields.
 */
package com.ixtero.gplus.bean;

/**
 * 评价详情
 */
public class EvaluateDetailBean extends ResultBean {
    private HasEvaluatedBean.DataBean.EvaluateResultBean data;

    public HasEvaluatedBean.DataBean.EvaluateResultBean getData() {
        return data;
    }
}
