/*
 * Mutable holder for the inputs of an order-creation request: address, coupon, invoice id, total
 * and type, a message, a point flag, a psId, a taxpayer number and a list of ids. Each setter
 * stores its argument as given and each getter returns the stored value, so nothing is validated,
 * copied or defaulted here.
 */
package com.ixtero.gplus.bean;

import java.util.List;

public class RequestCreateOrder {
    public String getAddressId() {
        return addressId;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getInvoicesId() {
        return invoicesId;
    }

    public String getInvoicesTotal() {
        return invoicesTotal;
    }

    public String getInvoicesType() {
        return invoicesType;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isPoint() {
        return point;
    }

    public String getPsId() {
        return psId;
    }

    public String getTaxpayerNo() {
        return taxpayerNo;
    }

    /**
     * Returns the same list object passed to setIds, not a copy, so later changes made through
     * either reference are shared; null until set.
     */
    public List<String> getIds() {
        return ids;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setInvoicesId(String invoicesId) {
        this.invoicesId = invoicesId;
    }

    public void setInvoicesTotal(String invoicesTotal) {
        this.invoicesTotal = invoicesTotal;
    }

    public void setInvoicesType(String invoicesType) {
        this.invoicesType = invoicesType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPoint(boolean point) {
        this.point = point;
    }

    public void setPsId(String psId) {
        this.psId = psId;
    }

    public void setTaxpayerNo(String taxpayerNo) {
        this.taxpayerNo = taxpayerNo;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    private String addressId;
    private String couponId;
    private String invoicesId;
    /**
     * Kept as a String, so any number format is left to whoever fills or reads it.
     */
    private String invoicesTotal;
    private String invoicesType;
    private String msg;
    private boolean point;
    private String psId;
    private String taxpayerNo;
    private List<String> ids;
}
