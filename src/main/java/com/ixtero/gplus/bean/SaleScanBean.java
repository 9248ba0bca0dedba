/*
 * Holds a list of DataBean, each giving a product type name, product name and product code as
 * strings. It does not extend ResultBean, so it has no code or message, and data stays null until
 * setData runs.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 扫码查询的商品
 */
public class SaleScanBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String producttypeName;
        private String productName;
        /**
         * prodCode uses the same name as in SaleChooseGoodsBean.DataBean.
         */
        private String prodCode;

        public String getProducttypeName() {
            return producttypeName;
        }

        public void setProducttypeName(String producttypeName) {
            this.producttypeName = producttypeName;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProdCode() {
            return prodCode;
        }

        public void setProdCode(String prodCode) {
            this.prodCode = prodCode;
        }
    }
}
