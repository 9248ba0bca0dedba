/*
 * Builds a two-level category tree. data lists top-level DataBean entries, and each one carries
 * its own id, class name, picture address and a goodsClassList of CatalogSubBean children. Ids are
 * strings, and nothing here checks that they are unique.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 商品分类
 */
public class CatalogListBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String className;
        private String id;
        private String picAddress;
        /**
         * Null until set; the getter returns the stored list itself, so changes made through it
         * alter this entry.
         */
        private List<CatalogSubBean> goodsClassList;

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPicAddress() {
            return picAddress;
        }

        public void setPicAddress(String picAddress) {
            this.picAddress = picAddress;
        }

        public List<CatalogSubBean> getGoodsClassList() {
            return goodsClassList;
        }

        public void setGoodsClassList(List<CatalogSubBean> goodsClassList) {
            this.goodsClassList = goodsClassList;
        }
    }
}
