/*
 * Carries one page of coupons: data holds a result list of entries plus a total count, and each
 * entry holds names, ids, begin and end times, counts, prices and texts for one coupon. Everything
 * is stored as received with no checks; begin and end times stay strings and are never compared
 * here.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 可领取的优惠券列表
 */
public class CouponReceiveListBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The nested ResultBean declared here shadows the superclass ResultBean of
     * CouponReceiveListBean inside DataBean, so List<ResultBean> means the nested coupon type.
     * Referring to the superclass from this scope needs its fully qualified name.
     */
    public static class DataBean {
        private List<ResultBean> result;
        /**
         * Kept apart from result; nothing checks that total is at least result.size().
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
            /**
             * Int fields such as couponCount and couponIntegral read 0 when never set.
             */
            private int couponCount;
            /**
             * A String rather than an enum or boolean, so any value is accepted.
             */
            private String receiveStatus;
            private String id;
            private int couponIntegral;
            private String couponId;
            private String couponBeginTime;
            private String couponEndTime;
            private String couponName;
            /**
             * couponPrice and couponCondition are doubles. Testing an amount such as 99.99 against
             * a condition of 100.0 is left to callers.
             */
            private double couponPrice;
            private String mainPhoto;
            private String couponRangeDesc;
            private double couponCondition;

            public int getCouponCount() {
                return couponCount;
            }

            public void setCouponCount(int couponCount) {
                this.couponCount = couponCount;
            }

            public String getReceiveStatus() {
                return receiveStatus;
            }

            public void setReceiveStatus(String receiveStatus) {
                this.receiveStatus = receiveStatus;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getCouponIntegral() {
                return couponIntegral;
            }

            public void setCouponIntegral(int couponIntegral) {
                this.couponIntegral = couponIntegral;
            }

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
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

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public double getCouponPrice() {
                return couponPrice;
            }

            public void setCouponPrice(double couponPrice) {
                this.couponPrice = couponPrice;
            }

            public String getMainPhoto() {
                return mainPhoto;
            }

            public void setMainPhoto(String mainPhoto) {
                this.mainPhoto = mainPhoto;
            }

            public String getCouponRangeDesc() {
                return couponRangeDesc;
            }

            public void setCouponRangeDesc(String couponRangeDesc) {
                this.couponRangeDesc = couponRangeDesc;
            }

            public double getCouponCondition() {
                return couponCondition;
            }

            public void setCouponCondition(double couponCondition) {
                this.couponCondition = couponCondition;
            }
        }
    }
}
