/*
 * Holds a page of group-buy goods inside the BaseBean wrapper, with DataBean wrapping the records.
 * Every field has only a getter, so none of these classes can be filled through their own methods.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 拼团商品列表
 */
public class GroupBuyListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * 一个拼团商品; 价格为元
         */
        public static class RecordsBean {
            private String goodsId;
            private String goodsName;
            private String photo;
            /**
             * groupPrice and goodsPrice sit side by side as doubles. The saving from grouping is
             * goodsPrice - groupPrice, for example 99.0 - 69.0 = 30.0.
             */
            private double groupPrice;
            private double goodsPrice;
            /**
             * groupCount is an int, so it reads 0 when it is not set.
             */
            private int groupCount;

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getPhoto() {
                return photo;
            }

            public double getGroupPrice() {
                return groupPrice;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public int getGroupCount() {
                return groupCount;
            }
        }
    }
}
