/*
 * Returns the new order id and a list of payDtIds string ids inside data. Both are null until set,
 * and getPayDtIds hands back the stored list by reference.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 提交订单结果
 */
public class CommitOrderBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String orderId;
        private List<String> payDtIds;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public List<String> getPayDtIds() {
            return payDtIds;
        }

        public void setPayDtIds(List<String> payDtIds) {
            this.payDtIds = payDtIds;
        }
    }
}
