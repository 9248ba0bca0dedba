/*
 * A plain holder that pairs a photo string with a product name; nothing is validated, so either
 * value may be null.
 */
package com.ixtero.gplus.bean;

/**
 * 商品评价中的选择购物车商品弹出框显示的当前评价是哪个商品
 */
public class EvaluationListBean {
    /**
     * productName : GMV-L6053DF/N1(F3)W
     */

    private String Photo;
    private String productName;

    /**
     * Assigns the capitalised Photo field without this., which resolves because the parameter is
     * the lowercase photo.
     */
    public EvaluationListBean(String photo, String productName) {
        Photo = photo;
        this.productName = productName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String Photo) {
        this.Photo = Photo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
