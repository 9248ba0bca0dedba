/*
 * Collects the parameters for an inventory lookup: a location from country down to district, plus
 * storage class, store and goods ids. Every field is a String that starts as null. Nothing here
 * checks that a field is set, or that the province, city and district belong together. The caller
 * has to set each value the lookup needs.
 */
package com.ixtero.gplus.bean;

/**
 * 商品库存查询参数
 */
public class GoodInventoryBean {
    private String country;
    private String provinceId;
    private String cityId;
    private String districtId;
    private String storageClassId;
    private String goodsStoreId;
    private String goodId;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getStorageClassId() {
        return storageClassId;
    }

    public void setStorageClassId(String storageClassId) {
        this.storageClassId = storageClassId;
    }

    public String getGoodsStoreId() {
        return goodsStoreId;
    }

    public void setGoodsStoreId(String goodsStoreId) {
        this.goodsStoreId = goodsStoreId;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }
}
