/*
 * Gathers the values for one application request: fee and price strings, delivery address and
 * contact, dates, apply details, and the order, goods and store involved. It declares no
 * constructor and contains no logic. All fields therefore start null or 0 and are filled one
 * setter at a time, and each getter returns its field unchanged. Nothing here validates, formats
 * or cross-checks any value.
 */
package com.ixtero.gplus.bean;

/**
 * 提交售后申请时的集合
 */
public class RequestCommitAfterSaleBean {

    /**
     * Fee and price fields are strings, so no arithmetic or rounding happens here; a value such as
     * 12.50 is passed through exactly as set, and the caller decides its format.
     */
    private String payAmountDividedFee;
    private String shipPriceDivided;
    /**
     * returnPrice is set on its own; this class does not derive it from payAmountDividedFee,
     * shipPriceDivided or goodsPrice.
     */
    private String returnPrice;
    /**
     * Each delivery location has both a code field and a name field, such as deliveryProvinceCode
     * and deliveryProvince, and likewise for city and area. They are set separately, so nothing
     * stops a code and a name that disagree.
     */
    private String deliveryProvinceCode;
    private String deliveryCityCode;
    private String deliveryAreaCode;
    /**
     * Dates are plain strings with no parsing or format check, so a malformed date is stored
     * exactly as given.
     */
    private String orderDate;
    /**
     * goodsCount and applyCount are ints starting at 0, and no check here keeps applyCount within
     * goodsCount; for example, goodsCount 2 with applyCount 5 is stored unchanged.
     */
    private int goodsCount;
    private String deliveryName;
    private String deliveryMobile;
    /**
     * deliveryType and goodsStatus are strings, not enums, so any value is accepted.
     */
    private String deliveryType;
    private String deliveryStartDate;
    private String deliveryStopDate;
    private String goodsStatus;
    private String orderId;
    private String applyType;
    /**
     * applyPicAddress is one string stored as given; no splitting or checking happens here.
     */
    private String applyPicAddress;
    private String applyReson;
    /**
     * Both an id and a name for the applicant are carried, and this class does not tie them
     * together.
     */
    private String applyUserId;
    private String applyUserName;
    private String deliveryArea;
    private String deliveryCity;
    private String deliveryProvince;
    private int applyCount;
    /**
     * goodsCartId, goodsId and sapGoodsCode are separate identifiers, each set independently.
     */
    private String goodsCartId;
    private String goodsId;
    private String goodsSpecInfo;
    private String goodsName;
    private String goodsPhoto;
    private String goodsPrice;
    private String deliveryAddressDetail;
    private String remak;
    private String sapGoodsCode;
    private String storeMsn;
    private String storeName;

    public String getPayAmountDividedFee() {
        return payAmountDividedFee;
    }

    public void setPayAmountDividedFee(String payAmountDividedFee) {
        this.payAmountDividedFee = payAmountDividedFee;
    }

    public String getShipPriceDivided() {
        return shipPriceDivided;
    }

    public void setShipPriceDivided(String shipPriceDivided) {
        this.shipPriceDivided = shipPriceDivided;
    }

    public String getReturnPrice() {
        return returnPrice;
    }

    public void setReturnPrice(String returnPrice) {
        this.returnPrice = returnPrice;
    }

    public String getDeliveryProvinceCode() {
        return deliveryProvinceCode;
    }

    public void setDeliveryProvinceCode(String deliveryProvinceCode) {
        this.deliveryProvinceCode = deliveryProvinceCode;
    }

    public String getDeliveryCityCode() {
        return deliveryCityCode;
    }

    public void setDeliveryCityCode(String deliveryCityCode) {
        this.deliveryCityCode = deliveryCityCode;
    }

    public String getDeliveryAreaCode() {
        return deliveryAreaCode;
    }

    public void setDeliveryAreaCode(String deliveryAreaCode) {
        this.deliveryAreaCode = deliveryAreaCode;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    /**
     * Returns 0 when never set, which is the same value as an explicit zero.
     */
    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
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

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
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

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public String getApplyPicAddress() {
        return applyPicAddress;
    }

    public void setApplyPicAddress(String applyPicAddress) {
        this.applyPicAddress = applyPicAddress;
    }

    public String getApplyReson() {
        return applyReson;
    }

    public void setApplyReson(String applyReson) {
        this.applyReson = applyReson;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getApplyUserId() {
        return applyUserId;
    }

    public void setApplyUserId(String applyUserId) {
        this.applyUserId = applyUserId;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    /**
     * The address is split across the province, city and area fields and this detail field; no
     * method here joins them into one line.
     */
    public String getDeliveryAddressDetail() {
        return deliveryAddressDetail;
    }

    public void setDeliveryAddressDetail(String deliveryAddressDetail) {
        this.deliveryAddressDetail = deliveryAddressDetail;
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public void setDeliveryArea(String deliveryArea) {
        this.deliveryArea = deliveryArea;
    }

    public String getDeliveryCity() {
        return deliveryCity;
    }

    public void setDeliveryCity(String deliveryCity) {
        this.deliveryCity = deliveryCity;
    }

    public String getDeliveryProvince() {
        return deliveryProvince;
    }

    public void setDeliveryProvince(String deliveryProvince) {
        this.deliveryProvince = deliveryProvince;
    }

    public String getGoodsCartId() {
        return goodsCartId;
    }

    public void setGoodsCartId(String goodsCartId) {
        this.goodsCartId = goodsCartId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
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

    /**
     * orderId is null until set, and nothing here requires it before other fields are filled.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRemak() {
        return remak;
    }

    public void setRemak(String remak) {
        this.remak = remak;
    }

    public String getSapGoodsCode() {
        return sapGoodsCode;
    }

    public void setSapGoodsCode(String sapGoodsCode) {
        this.sapGoodsCode = sapGoodsCode;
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

    /**
     * Like every setter here it returns void, so calls cannot be chained.
     */
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
