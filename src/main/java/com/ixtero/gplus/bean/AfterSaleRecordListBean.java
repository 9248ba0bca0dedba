/*
 * Holds after-sale records: data wraps a records list. Each RecordsBean carries the application
 * (ids, type, reason, count, pictures, return price), the goods (id, name, photo, price), the
 * audit fields, the return delivery contact and a list of AfterSaleSpeedLog progress steps.
 * RecordsBean and AfterSaleSpeedLog both implement Serializable, so one record can be put in a
 * Bundle together with its log list; the outer DataBean is not serializable.
 */
package com.ixtero.gplus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 售后记录列表
 */
public class AfterSaleRecordListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set; records keep the order they were given in, and nothing here sorts them.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Serializing a record also writes its afterSaleSpeedLog list, so that List implementation
         * and AfterSaleSpeedLog must both be serializable, or writeObject throws
         * NotSerializableException. No serialVersionUID is declared, so changing any field breaks
         * reading older serialized copies.
         */
        public static class RecordsBean implements Serializable {
            /**
             * isRecord and auditorStatus are ints that default to 0 when absent; this class gives
             * their values no meaning.
             */
            private int isRecord;
            private String afterSaleId;
            /**
             * afterSaleStatus and applyType are Strings compared with equals; no mapping to labels
             * lives here.
             */
            private String afterSaleStatus;
            private String orderId;
            private String goodsPhoto;
            private String goodsName;
            /**
             * applyCount is an int, unlike the String num fields in the other record beans, so it
             * needs no parsing.
             */
            private int applyCount;
            private String applyId;
            private String applyType;
            /**
             * Free-text fields stored as given, with no trimming or length limit here.
             */
            private String applyReson;
            private String remak;
            /**
             * returnPrice and goodsPrice are doubles, so subtraction can round, e.g. 0.3 - 0.1
             * gives 0.19999999999999998; round to two places when displaying.
             */
            private double returnPrice;
            /**
             * applyDate is a String; comparing or ordering dates needs parsing, because string
             * order matches time order only for fixed-width formats.
             */
            private String applyDate;
            private String deliveryType;
            /**
             * applyPicAddress is one String, not a list; any split into several pictures is done
             * by whoever reads it.
             */
            private String applyPicAddress;
            private int auditorStatus;
            /**
             * The delivery fields hold the return contact split into name, mobile, province, city,
             * area and detail, like AddressListBean.DataBean but without area ids, so they cannot
             * feed an id-based area lookup directly.
             */
            private String deliveryName;
            private String deliveryProvince;
            private String deliveryCity;
            private String deliveryArea;
            private String deliveryAddressDetail;
            private String deliveryMobile;
            /**
             * Null until set; check it before iterating, since a record may carry no progress
             * steps.
             */
            private List<AfterSaleSpeedLog> afterSaleSpeedLog;
            private String goodsId;
            private double goodsPrice;
            /**
             * Null until set, so callers check it before showing it.
             */
            private String auditorRemark;
            /**
             * deliveryStartDate and deliveryStopDate are independent Strings; nothing here checks
             * that the start comes before the stop.
             */
            private String deliveryStartDate;
            private String deliveryStopDate;

            public int getIsRecord() {
                return isRecord;
            }

            public void setIsRecord(int isRecord) {
                this.isRecord = isRecord;
            }

            public String getAfterSaleId() {
                return afterSaleId;
            }

            public void setAfterSaleId(String afterSaleId) {
                this.afterSaleId = afterSaleId;
            }

            public String getAfterSaleStatus() {
                return afterSaleStatus;
            }

            public void setAfterSaleStatus(String afterSaleStatus) {
                this.afterSaleStatus = afterSaleStatus;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getGoodsPhoto() {
                return goodsPhoto;
            }

            public void setGoodsPhoto(String goodsPhoto) {
                this.goodsPhoto = goodsPhoto;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public int getApplyCount() {
                return applyCount;
            }

            public void setApplyCount(int applyCount) {
                this.applyCount = applyCount;
            }

            public String getApplyId() {
                return applyId;
            }

            public void setApplyId(String applyId) {
                this.applyId = applyId;
            }

            public String getApplyType() {
                return applyType;
            }

            public void setApplyType(String applyType) {
                this.applyType = applyType;
            }

            public String getApplyReson() {
                return applyReson;
            }

            public void setApplyReson(String applyReson) {
                this.applyReson = applyReson;
            }

            public String getRemak() {
                return remak;
            }

            public void setRemak(String remak) {
                this.remak = remak;
            }

            public double getReturnPrice() {
                return returnPrice;
            }

            public void setReturnPrice(double returnPrice) {
                this.returnPrice = returnPrice;
            }

            public String getApplyDate() {
                return applyDate;
            }

            public void setApplyDate(String applyDate) {
                this.applyDate = applyDate;
            }

            public String getDeliveryType() {
                return deliveryType;
            }

            public void setDeliveryType(String deliveryType) {
                this.deliveryType = deliveryType;
            }

            public String getApplyPicAddress() {
                return applyPicAddress;
            }

            public void setApplyPicAddress(String applyPicAddress) {
                this.applyPicAddress = applyPicAddress;
            }

            public int getAuditorStatus() {
                return auditorStatus;
            }

            public void setAuditorStatus(int auditorStatus) {
                this.auditorStatus = auditorStatus;
            }

            public String getDeliveryName() {
                return deliveryName;
            }

            public void setDeliveryName(String deliveryName) {
                this.deliveryName = deliveryName;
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

            public String getDeliveryMobile() {
                return deliveryMobile;
            }

            public void setDeliveryMobile(String deliveryMobile) {
                this.deliveryMobile = deliveryMobile;
            }

            public List<AfterSaleSpeedLog> getAfterSaleSpeedLog() {
                return afterSaleSpeedLog;
            }

            public void setAfterSaleSpeedLog(List<AfterSaleSpeedLog> afterSaleSpeedLog) {
                this.afterSaleSpeedLog = afterSaleSpeedLog;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(double goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getAuditorRemark() {
                return auditorRemark;
            }

            public void setAuditorRemark(String auditorRemark) {
                this.auditorRemark = auditorRemark;
            }

            public String getDeliveryStartDate() {
                return deliveryStartDate;
            }

            public void setDeliveryStartDate(String deliveryStartDate) {
                this.deliveryStartDate = deliveryStartDate;
            }

            public String getDeliveryStopDate() {
                return deliveryStopDate;
            }

            public void setDeliveryStopDate(String deliveryStopDate) {
                this.deliveryStopDate = deliveryStopDate;
            }

            /**
             * One progress step with a reason and a date String; entries keep their list order, so
             * showing the newest first needs sorting or reversing by the caller.
             */
            public static class AfterSaleSpeedLog implements Serializable {
                private String operationReason;
                private String operationDate;

                public String getOperationReason() {
                    return operationReason;
                }

                public void setOperationReason(String operationReason) {
                    this.operationReason = operationReason;
                }

                public String getOperationDate() {
                    return operationDate;
                }

                public void setOperationDate(String operationDate) {
                    this.operationDate = operationDate;
                }
            }
        }
    }
}
