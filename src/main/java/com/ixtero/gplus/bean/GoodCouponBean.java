/*
 * Response shape for a coupon list: ResultBean fields plus data, a list of DataBean entries. Each
 * entry describes one coupon with its ids, name, scope text, validity dates, count, two amounts
 * and delete status. select and couponIntegral are not in the example JSON; they stay false and 0
 * until set or until the JSON carries matching keys.
 */
package com.ixtero.gplus.bean;

import java.util.List;

public class GoodCouponBean extends ResultBean {


    /**
     * rsp : succ
     * res : null
     * msg :
     * msg_code : null
     * msg_detail : null
     */

    private List<DataBean> data;

    /**
     * Null if data was absent, and an empty list when the array is empty.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * couponRangDesc : 指定商品券
         * couponName : dfdf
         * addTime : 1599730245609
         * couponBeginTime : 2020-09-09
         * couponCount : 3
         * couponSn : jjjj
         * couponId : ff00808174c5d259017509860f370001
         * couponEndTime : 2020-09-19
         * couponCondition : 50.0
         * couponPrice : 3.0
         * id : ff00808174cbc326017510914ca40003
         * deleteStatus : false
         */

        private String couponRangDesc;
        private String couponName;
        /**
         * Stored as a long because values like the example 1599730245609 exceed the int maximum of
         * 2,147,483,647.
         */
        private long addTime;
        /**
         * couponBeginTime and couponEndTime stay as year-month-day text; nothing here parses or
         * orders them, so an end before the begin is stored as is.
         */
        private String couponBeginTime;
        /**
         * Example value 3; a plain int with no lower bound enforced.
         */
        private int couponCount;
        private String couponSn;
        /**
         * couponId and id carry different values in the example, so they are separate identifiers
         * and must not be swapped.
         */
        private String couponId;
        /**
         * Not in the example; null unless the JSON or a setter supplies it.
         */
        private String userId;
        private String couponEndTime;
        /**
         * couponCondition and couponPrice are doubles (examples 50.0 and 3.0), and doubles cannot
         * hold every decimal exactly: 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double couponCondition;
        private double couponPrice;
        private String id;
        /**
         * Example value false; false is also the default when the key is missing, so the two cases
         * look the same.
         */
        private boolean deleteStatus;
        /**
         * Not in the example; a String id that is null when absent.
         */
        private String goodsId;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getCouponRangDesc() {
            return couponRangDesc;
        }

        public void setCouponRangDesc(String couponRangDesc) {
            this.couponRangDesc = couponRangDesc;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public String getCouponBeginTime() {
            return couponBeginTime;
        }

        public void setCouponBeginTime(String couponBeginTime) {
            this.couponBeginTime = couponBeginTime;
        }

        public int getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        public String getCouponSn() {
            return couponSn;
        }

        public void setCouponSn(String couponSn) {
            this.couponSn = couponSn;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public double getCouponCondition() {
            return couponCondition;
        }

        public void setCouponCondition(double couponCondition) {
            this.couponCondition = couponCondition;
        }

        public double getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(double couponPrice) {
            this.couponPrice = couponPrice;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * Defaults to false; it is declared after its accessors, which Java allows.
         */
        private boolean select;

        public int getCouponIntegral() {
            return couponIntegral;
        }

        public void setCouponIntegral(int couponIntegral) {
            this.couponIntegral = couponIntegral;
        }

        /**
         * Defaults to 0, so an absent value and a zero value cannot be told apart.
         */
        private int couponIntegral;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
