/*
 * Lists goods lines that can still be put into an after-sale application. It extends BaseBean
 * rather than ResultBean, and each DataBean implements Serializable so a selected line can travel
 * whole in a Bundle or Intent extra.
 */
package com.ixtero.gplus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 可申请售后的商品列表
 */
public class AfterSaleApplyListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a primitive or a String, so default Java serialization needs nothing more. No
     * serialVersionUID is declared, so the runtime computes one from the class shape, and adding
     * or removing a field makes older serialized copies unreadable.
     */
    public static class DataBean implements Serializable {
        /**
         * Money values are doubles, so arithmetic can drift, e.g. 1.1 * 3 gives
         * 3.3000000000000003; round when showing or comparing amounts.
         */
        private double payAmountDividedFee;
        private double shipPriceDivided;
        /**
         * returnCount, count and goodsCount are separate ints, and no relation between them is
         * checked here; each is 0 when absent.
         */
        private int returnCount;
        private int count;
        /**
         * Identifiers such as ofId, orderId, id, scId, storeId, goodsId and groupId are Strings
         * and are compared with equals.
         */
        private String ofId;
        private String orderId;
        /**
         * photoPath is stored as given; nothing here resolves or validates it.
         */
        private String photoPath;
        private String goodsName;
        private double price;
        private int goodsCount;
        private String storeMsn;
        private String sapSerial;
        private String id;
        /**
         * specInfo is a single String; any splitting into separate spec parts is left to whoever
         * reads this bean.
         */
        private String specInfo;
        private String scId;
        private String storeId;
        private String storeName;
        private String goodsId;
        /**
         * addTime is the only long; it is stored as given and is not converted to a date here.
         */
        private long addTime;
        /**
         * cartType is a String, not an enum, so unknown values pass through unchanged.
         */
        private String cartType;
        private String groupId;

        public double getPayAmountDividedFee() {
            return payAmountDividedFee;
        }

        public void setPayAmountDividedFee(double payAmountDividedFee) {
            this.payAmountDividedFee = payAmountDividedFee;
        }

        public double getShipPriceDivided() {
            return shipPriceDivided;
        }

        public void setShipPriceDivided(double shipPriceDivided) {
            this.shipPriceDivided = shipPriceDivided;
        }

        public int getReturnCount() {
            return returnCount;
        }

        public void setReturnCount(int returnCount) {
            this.returnCount = returnCount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getOfId() {
            return ofId;
        }

        public void setOfId(String ofId) {
            this.ofId = ofId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getStoreMsn() {
            return storeMsn;
        }

        public void setStoreMsn(String storeMsn) {
            this.storeMsn = storeMsn;
        }

        public String getSapSerial() {
            return sapSerial;
        }

        public void setSapSerial(String sapSerial) {
            this.sapSerial = sapSerial;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSpecInfo() {
            return specInfo;
        }

        public void setSpecInfo(String specInfo) {
            this.specInfo = specInfo;
        }

        public String getScId() {
            return scId;
        }

        public void setScId(String scId) {
            this.scId = scId;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public String getCartType() {
            return cartType;
        }

        public void setCartType(String cartType) {
            this.cartType = cartType;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }
    }
}
