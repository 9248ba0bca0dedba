/*
 * Holds a list of DataBean, each a product name with its product code. It does not extend
 * ResultBean, so it carries no code or message, and data stays null until setData runs.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 导购开单可选的商品
 */
public class SaleChooseGoodsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String prodName;
        private String prodCode;

        public String getProdName() {
            return prodName;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public String getProdCode() {
            return prodCode;
        }

        public void setProdCode(String prodCode) {
            this.prodCode = prodCode;
        }
    }
}
