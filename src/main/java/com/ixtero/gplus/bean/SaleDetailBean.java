/*
 * Describes one line of a sale by type, module, count, unit price, a list of strings in sm and a
 * product code. The constructor fills every field at once, and the setters can change any of them
 * later. No total is computed here.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 导购开单的一行商品
 */
public class SaleDetailBean {
    private double price;
    private int cnt;
    private String type;
    private String module;
    private String productCode;
    private List<String> sm;

    /**
     * Parameter order differs from field order: type, module, cnt, price, sm, productCode, so
     * positional callers must follow this order. The sm list reference is stored as given, not
     * copied.
     */
    public SaleDetailBean(String type, String module, int cnt, double price, List<String> sm, String productCode) {
        this.type = type;
        this.module = module;
        this.cnt = cnt;
        this.price = price;
        this.sm = sm;
        this.productCode = productCode;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public List<String> getSm() {
        return sm;
    }

    public void setSm(List<String> sm) {
        this.sm = sm;
    }
}
