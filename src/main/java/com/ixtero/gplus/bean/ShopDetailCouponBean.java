/*
 * Holds a list of coupon records for a shop detail response on top of what ResultBean carries.
 * DataBean is a flat holder whose fields are read and written through getter and setter pairs,
 * with no logic. Field declarations are interleaved with the accessors, so the position of a field
 * in the file says nothing about how it is grouped. Primitive fields read as zero or false when
 * never set, and object fields read as null.
 */
package com.ixtero.gplus.bean;

import java.util.List;

public class ShopDetailCouponBean extends ResultBean {

    /**
     * Null until setData is called. The getter returns this same list, so edits to it change the
     * bean's contents.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A long, while couponBeginTime and couponEndTime are Strings, so times in this record
         * come in two different forms and need separate handling.
         */
        private long addTime;

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public String getUserGrade() {
            return userGrade;
        }

        public void setUserGrade(String userGrade) {
            this.userGrade = userGrade;
        }

        public String getCouponBeginTime() {
            return couponBeginTime;
        }

        public void setCouponBeginTime(String couponBeginTime) {
            this.couponBeginTime = couponBeginTime;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        private String userGrade;
        private String couponBeginTime;
        private String goodsId;
        /**
         * A double that reads 0.0 when never set, so an absent condition and an explicit zero look
         * the same.
         */
        private double couponCondition;
        private String couponAccId;
        /**
         * A primitive int, 0 by default. Nothing here ties it to any other count field.
         */
        private int couponCount;

        public String getMainPhoto() {
            return mainPhoto;
        }

        public void setMainPhoto(String mainPhoto) {
            this.mainPhoto = mainPhoto;
        }

        private String mainPhoto;
        /**
         * A String, so status checks compare text, and it may also be null.
         */
        private String receiveStatus;
        private String couponId;
        private String couponEndTime;
        /**
         * A primitive boolean that reads false when absent, so false cannot tell an unset value
         * from a set one.
         */
        private boolean deleteStatus;
        /**
         * Held as a double and not formatted here. Any rounding or display formatting is done by
         * the reader.
         */
        private double couponPrice;
        /**
         * An int that reads 0 when unset, kept separately from couponPrice.
         */
        private int couponIntegral;
        /**
         * id and couponId are separate Strings. Setting one does not change the other.
         */
        private String id;
        private String couponRangeDesc;


        private String couponName;

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getReceiveStatus() {
            return receiveStatus;
        }

        public void setReceiveStatus(String receiveStatus) {
            this.receiveStatus = receiveStatus;
        }

        /**
         * Elements are typed Object, so each item must be type-checked before use. The list is
         * null until set.
         */
        private List<Object> formPhoto;

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponEndTime() {
            return couponEndTime;
        }

        public void setCouponEndTime(String couponEndTime) {
            this.couponEndTime = couponEndTime;
        }

        public boolean isDeleteStatus() {
            return deleteStatus;
        }

        public void setDeleteStatus(boolean deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public double getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(double couponPrice) {
            this.couponPrice = couponPrice;
        }

        public int getCouponIntegral() {
            return couponIntegral;
        }

        public void setCouponIntegral(int couponIntegral) {
            this.couponIntegral = couponIntegral;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCouponRangeDesc() {
            return couponRangeDesc;
        }

        public void setCouponRangeDesc(String couponRangeDesc) {
            this.couponRangeDesc = couponRangeDesc;
        }

        public List<Object> getFormPhoto() {
            return formPhoto;
        }

        public void setFormPhoto(List<Object> formPhoto) {
            this.formPhoto = formPhoto;
        }

        public String getCouponAccId() {
            return couponAccId;
        }

        public void setCouponAccId(String couponAccId) {
            this.couponAccId = couponAccId;
        }

        public int getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        /**
         * Returns the raw double. Comparisons against order amounts are made elsewhere, if at all.
         */
        public double getCouponCondition() {
            return couponCondition;
        }

        public void setCouponCondition(double couponCondition) {
            this.couponCondition = couponCondition;
        }
    }
}
