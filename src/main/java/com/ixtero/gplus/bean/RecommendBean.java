/*
 * Holds one recommended item as four strings: image URL, shop name, price and goods id. The
 * constructor sets all four at once, in the order imageUrl, shopName, price, goodId, and the
 * setters can replace any of them later. There is no no-argument constructor, and the class does
 * not extend ResultBean.
 */
package com.ixtero.gplus.bean;

/**
 * 相似商品推荐
 */
public class RecommendBean {
    private String imageUrl;
    private String shopName;
    private String price;
    private String goodId;

    public RecommendBean(String imageUrl, String shopName, String price, String goodId) {
        this.imageUrl = imageUrl;
        this.shopName = shopName;
        this.price = price;
        this.goodId = goodId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }
}
