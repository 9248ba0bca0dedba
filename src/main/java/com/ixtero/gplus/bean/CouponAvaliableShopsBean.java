/*
 * Lists the goods a coupon applies to: data is a list of DataBean, each with a goods id, a name, a
 * picture path and a current price.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 优惠券可用商品
 */
public class CouponAvaliableShopsBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String path;
        private String goodsName;
        /**
         * A double that reads 0.0 when never set, which cannot be told apart from a real zero
         * price.
         */
        private double goodsCurrentPrice;
        /**
         * Kept as a String id; nothing here converts it to a number or checks it.
         */
        private String goodsId;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public double getGoodsCurrentPrice() {
            return goodsCurrentPrice;
        }

        public void setGoodsCurrentPrice(double goodsCurrentPrice) {
            this.goodsCurrentPrice = goodsCurrentPrice;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }
    }
}
