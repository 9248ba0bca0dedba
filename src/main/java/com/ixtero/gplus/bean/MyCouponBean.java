/*
 * Holds a page of coupons on top of ResultBean: data pairs a list of coupon entries with a total
 * count. Inside DataBean the simple name ResultBean means the nested coupon class declared there,
 * not the top-level ResultBean this class extends, because a member class shadows a type of the
 * same name from the package.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 我的优惠券列表
 */
public class MyCouponBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ResultBean> result;
        /**
         * total is set on its own and need not match result.size(); it can be 25 while the list
         * holds 10 entries.
         */
        private int total;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class ResultBean {
            private String couponName;
            /**
             * Begin and end times are kept as raw strings; nothing here parses, validates or
             * orders them.
             */
            private String couponBeginTime;
            private String couponEndTime;
            /**
             * couponPrice and couponCondition are primitive doubles that read 0.0 when unset, so
             * an entry with no condition cannot be told apart from a condition of 0.
             */
            private double couponPrice;
            private double couponCondition;
            private List<String> attShows;

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public String getCouponBeginTime() {
                return couponBeginTime;
            }

            public void setCouponBeginTime(String couponBeginTime) {
                this.couponBeginTime = couponBeginTime;
            }

            public String getCouponEndTime() {
                return couponEndTime;
            }

            public void setCouponEndTime(String couponEndTime) {
                this.couponEndTime = couponEndTime;
            }

            public double getCouponPrice() {
                return couponPrice;
            }

            public void setCouponPrice(double couponPrice) {
                this.couponPrice = couponPrice;
            }

            public double getCouponCondition() {
                return couponCondition;
            }

            public void setCouponCondition(double couponCondition) {
                this.couponCondition = couponCondition;
            }

            public List<String> getAttShows() {
                return attShows;
            }

            public void setAttShows(List<String> attShows) {
                this.attShows = attShows;
            }
        }
    }
}
