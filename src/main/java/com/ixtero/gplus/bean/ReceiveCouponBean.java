/*
 * Adds to the inherited code and message a DataBean that carries a count and a list of ListBean
 * coupon entries. Every class here only stores values through getters and setters, with no checks
 * or conversion. data stays null until setData runs, and count stays 0 until setCount runs. count
 * and list are set independently, so nothing keeps count equal to the list's size.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 可领取的优惠券
 */
public class ReceiveCouponBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String couponName;
            private String couponCondition;
            private String expiryDate;
            /**
             * All four coupon fields are kept as raw strings, the expiry date included, and
             * nothing here parses or compares them.
             */
            private String couponId;

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public String getCouponCondition() {
                return couponCondition;
            }

            public void setCouponCondition(String couponCondition) {
                this.couponCondition = couponCondition;
            }

            public String getExpiryDate() {
                return expiryDate;
            }

            public void setExpiryDate(String expiryDate) {
                this.expiryDate = expiryDate;
            }

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }
        }
    }
}
