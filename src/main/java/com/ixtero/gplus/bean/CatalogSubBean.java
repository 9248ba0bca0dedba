/*
 * Leaf of the category tree held in CatalogListBean.DataBean.goodsClassList. It has the same id,
 * class name and picture address fields as its parent, but no child list.
 */
package com.ixtero.gplus.bean;

/**
 * 商品子分类
 */
public class CatalogSubBean {
    private String className;
    private String picAddress;
    private String id;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getPicAddress() {
        return picAddress;
    }

    public void setPicAddress(String picAddress) {
        this.picAddress = picAddress;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
