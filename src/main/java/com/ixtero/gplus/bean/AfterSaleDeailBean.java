/*
 * Carries the detail of one after-sale order, which here is only the afterSaleStatus String inside
 * data; data is null until set.
 */
package com.ixtero.gplus.bean;

/**
 * 售后单详情
 */
public class AfterSaleDeailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String afterSaleStatus;

        public String getAfterSaleStatus() {
            return afterSaleStatus;
        }

        public void setAfterSaleStatus(String afterSaleStatus) {
            this.afterSaleStatus = afterSaleStatus;
        }
    }
}
