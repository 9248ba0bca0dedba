/*
 * Response for seckill goods: data wraps records, and each record holds one item's id, name,
 * photo, counts and prices. Reading goes through getData().getRecords(), and either level can be
 * null when it was never set.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 秒杀商品列表
 */
public class SeckillListBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null rather than empty when no list was set, so check for null before iterating.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {
            private String goodsId;
            /**
             * spikeCount and purchaseQuantity are primitives, so an unset value reads as 0, not as
             * missing.
             */
            private int spikeCount;
            private int purchaseQuantity;
            /**
             * Both prices are kept as strings exactly as received, so goodsPrice and spikePrice
             * must be parsed before any arithmetic or comparison.
             */
            private String goodsPrice;
            private String photo;
            private String goodsName;
            private String spikePrice;
            /**
             * lineWidth is a plain int with a setter, and nothing in this class derives it from
             * the other fields.
             */
            private int lineWidth;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public int getSpikeCount() {
                return spikeCount;
            }

            public void setSpikeCount(int spikeCount) {
                this.spikeCount = spikeCount;
            }

            public int getPurchaseQuantity() {
                return purchaseQuantity;
            }

            public void setPurchaseQuantity(int purchaseQuantity) {
                this.purchaseQuantity = purchaseQuantity;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getSpikePrice() {
                return spikePrice;
            }

            public void setSpikePrice(String spikePrice) {
                this.spikePrice = spikePrice;
            }

            public int getLineWidth() {
                return lineWidth;
            }

            public void setLineWidth(int lineWidth) {
                this.lineWidth = lineWidth;
            }
        }
    }
}
