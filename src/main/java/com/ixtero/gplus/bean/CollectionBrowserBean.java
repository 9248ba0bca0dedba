package com.ixtero.gplus.bean;

/**
 * 收藏、浏览记录
 */
public class CollectionBrowserBean extends ResultBean {
    public static class DataBean {
        public static class ResultBean {
            private boolean check;
            private String id;
            private String path;
            private String goodsName;
            private double goodsPrice;
            private String updateTime;
            private int avtivityType;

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
