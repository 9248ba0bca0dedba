/*
 * Carries one page of saved or viewed goods: data holds that page's entries in result and a
 * separate count in total. Each entry has an id, a path, a name, a price, an update time, an int
 * type and a boolean check that starts false.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 收藏、浏览记录
 */
public class CollectionBrowserBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Inside DataBean the name ResultBean means the nested class below, not the superclass
     * ResultBean of the outer type, so List<ResultBean> holds entries of that nested class.
     */
    public static class DataBean {
        /**
         * 本页记录
         */
        private List<ResultBean> result;
        /**
         * 记录总数
         */
        private int total;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * Returned as stored and 0 when never set; nothing compares it with result.size(), so the
         * two can differ.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class ResultBean {
            private boolean check;
            private String id;
            private String path;
            private String goodsName;
            /**
             * Stored as a double, so adding up several prices can carry binary rounding error.
             */
            private double goodsPrice;
            private String updateTime;
            private int avtivityType;

            /**
             * Defaults to false, and nothing in this class sets it.
             */
            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(double goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getAvtivityType() {
                return avtivityType;
            }

            public void setAvtivityType(int avtivityType) {
                this.avtivityType = avtivityType;
            }
        }
    }
}
