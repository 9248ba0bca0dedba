/*
 * Holds one product entry: a photo URL, info text, a selection flag, a float price, a purchase
 * count and a delete flag. The constructor sets all of them, and setters change them without
 * checks.
 */
package com.ixtero.gplus.bean;

public class CarBean {
    private String productPhotoUrl;
    private String productInfo;
    private Boolean productSelect;
    private float price;
    private int buyCnt;
    private Boolean deleteSelect;

    /**
     * deleteSelect arrives as a primitive and is boxed, so it starts non-null. mProductSelect is a
     * Boolean and may be null, and unboxing a null flag, as in if (getProductSelect()), throws
     * NullPointerException.
     */
    public CarBean(String mProductPhotoUrl, String mProductInfo, Boolean mProductSelect, float mPrice, int buyCnt,boolean deleteSelect) {
        this.productPhotoUrl = mProductPhotoUrl;
        this.productInfo = mProductInfo;
        this.productSelect = mProductSelect;
        this.price = mPrice;
        this.buyCnt = buyCnt;
        this.deleteSelect=deleteSelect;
    }

    public Boolean getDeleteSelect() {
        return deleteSelect;
    }

    public void setDeleteSelect(Boolean deleteSelect) {
        this.deleteSelect = deleteSelect;
    }

    public String getProductPhotoUrl() {
        return productPhotoUrl;
    }

    public void setProductPhotoUrl(String productPhotoUrl) {
        this.productPhotoUrl = productPhotoUrl;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public Boolean getProductSelect() {
        return productSelect;
    }

    public void setProductSelect(Boolean productSelect) {
        this.productSelect = productSelect;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getBuyCnt() {
        return buyCnt;
    }

    public void setBuyCnt(int buyCnt) {
        this.buyCnt = buyCnt;
    }
}
