/*
 * Models an after-sale listing as nested holders. The outer object carries one DataBean, which
 * holds a total count and a list of RecordsBean entries. Each record holds its own list of
 * AfterSaleDetailListBean lines and a list of speed-log entries whose type belongs to
 * AfterSaleRecordListBean. Every class only stores values through get/set pairs and never
 * validates, copies or derives anything, so every rule about content lives in the code that fills
 * and reads these objects.
 */
package com.ixtero.gplus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds one data field to whatever BaseBean contributes. data is null until setData runs, so
 * reading getData().getRecords() needs a null check at each step.
 */
public class AfterSaleDealingListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Does not implement Serializable, unlike the two record classes nested below. Passing a
     * DataBean instance itself to ObjectOutputStream.writeObject therefore throws
     * NotSerializableException.
     */
    public static class DataBean {

        /**
         * A primitive, so an unset total reads as 0. It is stored apart from records and nothing
         * ties the two together, so total and records.size() can differ, e.g. total 25 while only
         * 10 records are held.
         */
        private int total;
        /**
         * Null until setRecords is called, so callers must handle null separately from an empty
         * list.
         */
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored reference itself, so adding to or removing from the returned list
         * changes this DataBean's contents.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * Keeps the caller's list object rather than a copy, so later changes the caller makes to
         * that list show up here.
         */
        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Implements Serializable without declaring a serialVersionUID, so the JVM computes one
         * from the class shape. Adding, removing or retyping a field changes that value, and forms
         * written earlier then fail to read back. Writing a record also writes both of its lists,
         * so the list objects and all their elements must be serializable for the write to
         * succeed.
         */
        public static class RecordsBean implements Serializable{

            /**
             * Both afterSaleId and orderId also appear on each detail line. They are set
             * separately, and nothing here keeps the record's values equal to its lines'.
             */
            private String afterSaleId;
            private String orderId;
            /**
             * Status and type codes here are free strings, and any value set is stored unchanged,
             * including null.
             */
            private String returnStatus;
            /**
             * An int, while the handler and sign-for user ids on detail lines are Strings.
             * Comparing them needs a conversion, e.g. Integer.parseInt on handleUserId "42" to
             * match applyUserId 42.
             */
            private int applyUserId;
            private String applyUserName;
            private String storeMsn;
            private String storeName;
            /**
             * A binary double, so decimal amounts are approximate: 0.1 + 0.2 gives
             * 0.30000000000000004. Sums need rounding before an exact comparison or display, and
             * an unset price reads 0.0.
             */
            private double returnPrice;
            /**
             * Dates are kept as plain strings, with no parsing or format check on set or get.
             */
            private String createDate;
            private String applyType;
            private String afterSaleStatus;

            private String updateDate;

            /**
             * Null until set. Each element is a detail line whose own afterSaleId is set
             * independently of this record's.
             */
            private List<AfterSaleDetailListBean> afterSaleDetailList;
            /**
             * The element type is nested inside AfterSaleRecordListBean, so any change to that
             * nested type also changes what this record holds and what serializing it requires.
             */
            private List<AfterSaleRecordListBean.DataBean.RecordsBean.AfterSaleSpeedLog> afterSaleSpeedLog;

            public double getReturnPrice() {
                return returnPrice;
            }

            public void setReturnPrice(double returnPrice) {
                this.returnPrice = returnPrice;
            }

            /**
             * Returns the live list reference, as do the other list getters. Edits through it
             * change this record.
             */
            public List<AfterSaleRecordListBean.DataBean.RecordsBean.AfterSaleSpeedLog> getAfterSaleSpeedLog() {
                return afterSaleSpeedLog;
            }

            public void setAfterSaleSpeedLog(List<AfterSaleRecordListBean.DataBean.RecordsBean.AfterSaleSpeedLog> afterSaleSpeedLog) {
                this.afterSaleSpeedLog = afterSaleSpeedLog;
            }

            public String getAfterSaleId() {
                return afterSaleId;
            }

            public void setAfterSaleId(String afterSaleId) {
                this.afterSaleId = afterSaleId;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getReturnStatus() {
                return returnStatus;
            }

            public void setReturnStatus(String returnStatus) {
                this.returnStatus = returnStatus;
            }

            public int getApplyUserId() {
                return applyUserId;
            }

            public void setApplyUserId(int applyUserId) {
                this.applyUserId = applyUserId;
            }

            public String getApplyUserName() {
                return applyUserName;
            }

            public void setApplyUserName(String applyUserName) {
                this.applyUserName = applyUserName;
            }

            public String getStoreMsn() {
                return storeMsn;
            }

            public void setStoreMsn(String storeMsn) {
                this.storeMsn = storeMsn;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public String getAfterSaleStatus() {
                return afterSaleStatus;
            }

            public void setAfterSaleStatus(String afterSaleStatus) {
                this.afterSaleStatus = afterSaleStatus;
            }

            public String getApplyType() {
                return applyType;
            }

            public void setApplyType(String applyType) {
                this.applyType = applyType;
            }

            /**
             * Hands back the stored list itself, so sorting or filtering it in place reorders or
             * drops this record's detail lines for every other holder of the record.
             */
            public List<AfterSaleDetailListBean> getAfterSaleDetailList() {
                return afterSaleDetailList;
            }

            public void setAfterSaleDetailList(List<AfterSaleDetailListBean> afterSaleDetailList) {
                this.afterSaleDetailList = afterSaleDetailList;
            }

            /**
             * Like RecordsBean, it implements Serializable without a serialVersionUID, so field
             * changes alter the computed stream identifier. All of its fields are Strings, ints, a
             * double or booleans, so writing one needs nothing more from its contents.
             */
            public static class AfterSaleDetailListBean implements Serializable{

                private String detailId;
                private String orderId;
                private String afterSaleId;
                private String goodsId;
                private String goodsCartId;
                private String goodsSpecInfo;
                private String goodsName;
                private String goodsPhoto;
                /**
                 * A primitive int, so an unset count reads as 0 and cannot be told apart from an
                 * explicit zero.
                 */
                private int returnCount;
                /**
                 * Stored exactly as given, with the same double rounding limits as returnPrice. No
                 * amount is derived from it and returnCount anywhere in this class.
                 */
                private double goodsPrice;
                private String afterSaleType;
                private String remak;
                /**
                 * A single string rather than a list, so splitting it into separate ids is left to
                 * callers.
                 */
                private String applyPicIds;
                private String deliveryType;
                private String deliveryProvince;
                private String deliveryCity;
                private String deliveryArea;
                private String deliveryAddressDetail;
                private String sapGoodsCode;
                private String createDate;
                private String returnLogisticsNo;
                private String returnBuyersFreight;
                private String returnLogisticsCompany;
                private String returnLogisticsRepertory;
                private String handleRemark;
                private String handleDate;
                /**
                 * An int code, unlike the String status fields on RecordsBean. An unset value
                 * reads 0, so 0 cannot separate "not set" from a real code 0.
                 */
                private int handleStatus;
                private String handleUserId;
                private String handleUserName;
                /**
                 * Primitive booleans default to false, and their getters use the is prefix, so
                 * JavaBeans introspection reports properties named logisticsCompensation and gift.
                 */
                private boolean logisticsCompensation;
                private boolean gift;
                private String signForRemark;
                private String signForDate;
                private String signForUserId;

                /**
                 * Snake-case fields sit beside camel-case ones such as signForUserId, and the
                 * accessor names follow each field name as it stands. Renaming a field here
                 * therefore changes its accessor names as well, along with any code keyed on them.
                 */
                private String sign_for_user_name;
                /**
                 * sign_for_number and signForNumberAlready are independent ints. Nothing keeps one
                 * at or below the other, e.g. 5 and 7 can both be stored.
                 */
                private int sign_for_number;
                private int signForNumberAlready;
                /**
                 * Reads 0 until set, like handleStatus, and any int is accepted.
                 */
                private int signForStatus;
                private String deliveryStartDate;
                private String deliveryMobile;
                private String deliveryName;
                private String deliveryStopDate;

                /**
                 * Separate from applyReson below, with its own getter and setter. Setting one
                 * leaves the other unchanged, so a reader must know which of the two was filled.
                 */
                private String apply_rason;
                private String applyReson;//退货原因
                private String applyPicAddress;//凭证图片

                /**
                 * The Y/N rule is only written in the comment. setStockStatus accepts any string,
                 * including null.
                 */
                private String stockStatus;//是否原单退库:Y是  N否
                private String originalStockReceipt;//原始单据
                private String stockSapCode;//客户SAP编码


                public String getApplyReson() {
                    return applyReson;
                }

                public void setApplyReson(String applyReson) {
                    this.applyReson = applyReson;
                }

                public String getApplyPicAddress() {
                    return applyPicAddress;
                }

                public void setApplyPicAddress(String applyPicAddress) {
                    this.applyPicAddress = applyPicAddress;
                }

                public String getApply_rason() {
                    return apply_rason;
                }

                public void setApply_rason(String apply_rason) {
                    this.apply_rason = apply_rason;
                }

                public String getDetailId() {
                    return detailId;
                }

                public void setDetailId(String detailId) {
                    this.detailId = detailId;
                }

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public String getAfterSaleId() {
                    return afterSaleId;
                }

                public void setAfterSaleId(String afterSaleId) {
                    this.afterSaleId = afterSaleId;
                }

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getGoodsCartId() {
                    return goodsCartId;
                }

                public void setGoodsCartId(String goodsCartId) {
                    this.goodsCartId = goodsCartId;
                }

                public String getGoodsSpecInfo() {
                    return goodsSpecInfo;
                }

                public void setGoodsSpecInfo(String goodsSpecInfo) {
                    this.goodsSpecInfo = goodsSpecInfo;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public String getGoodsPhoto() {
                    return goodsPhoto;
                }

                public void setGoodsPhoto(String goodsPhoto) {
                    this.goodsPhoto = goodsPhoto;
                }

                public int getReturnCount() {
                    return returnCount;
                }

                public void setReturnCount(int returnCount) {
                    this.returnCount = returnCount;
                }

                public double getGoodsPrice() {
                    return goodsPrice;
                }

                public void setGoodsPrice(double goodsPrice) {
                    this.goodsPrice = goodsPrice;
                }

                public String getAfterSaleType() {
                    return afterSaleType;
                }

                public void setAfterSaleType(String afterSaleType) {
                    this.afterSaleType = afterSaleType;
                }

                public String getRemak() {
                    return remak;
                }

                public void setRemak(String remak) {
                    this.remak = remak;
                }

                public String getApplyPicIds() {
                    return applyPicIds;
                }

                public void setApplyPicIds(String applyPicIds) {
                    this.applyPicIds = applyPicIds;
                }

                public String getDeliveryType() {
                    return deliveryType;
                }

                public void setDeliveryType(String deliveryType) {
                    this.deliveryType = deliveryType;
                }

                public String getDeliveryProvince() {
                    return deliveryProvince;
                }

                public void setDeliveryProvince(String deliveryProvince) {
                    this.deliveryProvince = deliveryProvince;
                }

                public String getDeliveryCity() {
                    return deliveryCity;
                }

                public void setDeliveryCity(String deliveryCity) {
                    this.deliveryCity = deliveryCity;
                }

                public String getDeliveryArea() {
                    return deliveryArea;
                }

                public void setDeliveryArea(String deliveryArea) {
                    this.deliveryArea = deliveryArea;
                }

                public String getDeliveryAddressDetail() {
                    return deliveryAddressDetail;
                }

                public void setDeliveryAddressDetail(String deliveryAddressDetail) {
                    this.deliveryAddressDetail = deliveryAddressDetail;
                }

                public String getSapGoodsCode() {
                    return sapGoodsCode;
                }

                public void setSapGoodsCode(String sapGoodsCode) {
                    this.sapGoodsCode = sapGoodsCode;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public String getReturnLogisticsNo() {
                    return returnLogisticsNo;
                }

                public void setReturnLogisticsNo(String returnLogisticsNo) {
                    this.returnLogisticsNo = returnLogisticsNo;
                }

                public String getReturnBuyersFreight() {
                    return returnBuyersFreight;
                }

                public void setReturnBuyersFreight(String returnBuyersFreight) {
                    this.returnBuyersFreight = returnBuyersFreight;
                }

                public String getReturnLogisticsCompany() {
                    return returnLogisticsCompany;
                }

                public void setReturnLogisticsCompany(String returnLogisticsCompany) {
                    this.returnLogisticsCompany = returnLogisticsCompany;
                }

                public String getReturnLogisticsRepertory() {
                    return returnLogisticsRepertory;
                }

                public void setReturnLogisticsRepertory(String returnLogisticsRepertory) {
                    this.returnLogisticsRepertory = returnLogisticsRepertory;
                }

                public String getHandleRemark() {
                    return handleRemark;
                }

                public void setHandleRemark(String handleRemark) {
                    this.handleRemark = handleRemark;
                }

                public String getHandleDate() {
                    return handleDate;
                }

                public void setHandleDate(String handleDate) {
                    this.handleDate = handleDate;
                }

                public int getHandleStatus() {
                    return handleStatus;
                }

                public void setHandleStatus(int handleStatus) {
                    this.handleStatus = handleStatus;
                }

                public String getHandleUserId() {
                    return handleUserId;
                }

                public void setHandleUserId(String handleUserId) {
                    this.handleUserId = handleUserId;
                }

                public String getHandleUserName() {
                    return handleUserName;
                }

                public void setHandleUserName(String handleUserName) {
                    this.handleUserName = handleUserName;
                }

                public boolean isLogisticsCompensation() {
                    return logisticsCompensation;
                }

                public void setLogisticsCompensation(boolean logisticsCompensation) {
                    this.logisticsCompensation = logisticsCompensation;
                }

                public boolean isGift() {
                    return gift;
                }

                public void setGift(boolean gift) {
                    this.gift = gift;
                }

                public String getSignForRemark() {
                    return signForRemark;
                }

                public void setSignForRemark(String signForRemark) {
                    this.signForRemark = signForRemark;
                }

                public String getSignForDate() {
                    return signForDate;
                }

                public void setSignForDate(String signForDate) {
                    this.signForDate = signForDate;
                }

                public String getSignForUserId() {
                    return signForUserId;
                }

                public void setSignForUserId(String signForUserId) {
                    this.signForUserId = signForUserId;
                }

                public String getSign_for_user_name() {
                    return sign_for_user_name;
                }

                public void setSign_for_user_name(String sign_for_user_name) {
                    this.sign_for_user_name = sign_for_user_name;
                }

                public int getSign_for_number() {
                    return sign_for_number;
                }

                public void setSign_for_number(int sign_for_number) {
                    this.sign_for_number = sign_for_number;
                }

                public int getSignForNumberAlready() {
                    return signForNumberAlready;
                }

                public void setSignForNumberAlready(int signForNumberAlready) {
                    this.signForNumberAlready = signForNumberAlready;
                }

                public int getSignForStatus() {
                    return signForStatus;
                }

                public void setSignForStatus(int signForStatus) {
                    this.signForStatus = signForStatus;
                }

                public String getDeliveryStartDate() {
                    return deliveryStartDate;
                }

                public void setDeliveryStartDate(String deliveryStartDate) {
                    this.deliveryStartDate = deliveryStartDate;
                }

                public String getDeliveryMobile() {
                    return deliveryMobile;
                }

                public void setDeliveryMobile(String deliveryMobile) {
                    this.deliveryMobile = deliveryMobile;
                }

                public String getDeliveryName() {
                    return deliveryName;
                }

                public void setDeliveryName(String deliveryName) {
                    this.deliveryName = deliveryName;
                }

                public String getDeliveryStopDate() {
                    return deliveryStopDate;
                }

                public void setDeliveryStopDate(String deliveryStopDate) {
                    this.deliveryStopDate = deliveryStopDate;
                }

                public String getStockStatus() {
                    return stockStatus;
                }

                public void setStockStatus(String stockStatus) {
                    this.stockStatus = stockStatus;
                }

                public String getOriginalStockReceipt() {
                    return originalStockReceipt;
                }

                public void setOriginalStockReceipt(String originalStockReceipt) {
                    this.originalStockReceipt = originalStockReceipt;
                }

                public String getStockSapCode() {
                    return stockSapCode;
                }

                public void setStockSapCode(String stockSapCode) {
                    this.stockSapCode = stockSapCode;
                }
            }

        }
    }
}
