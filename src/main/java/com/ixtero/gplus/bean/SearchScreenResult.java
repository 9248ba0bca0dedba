/*
 * Adds to the ResultBean code and message a three-level list of filter options. DataBean is a
 * goods class with an id and name, and each holds GoodsSpectionBean specs. Each spec in turn holds
 * GoodsSpecpropertyBean values. A full filter choice is reached by walking data, then
 * goodsSpection, then goodsSpecproperty. Any level can be null or empty, since nothing here fills
 * defaults, and all ids and names are strings.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 搜索筛选条件
 */
public class SearchScreenResult extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String goodClassId;
        private String goodClassName;
        /**
         * Specs belong to one goods class, and nothing here stops the same specId from appearing
         * under several classes.
         */
        private List<GoodsSpectionBean> goodsSpection;

        public String getGoodClassId() {
            return goodClassId;
        }

        public void setGoodClassId(String goodClassId) {
            this.goodClassId = goodClassId;
        }

        public String getGoodClassName() {
            return goodClassName;
        }

        public void setGoodClassName(String goodClassName) {
            this.goodClassName = goodClassName;
        }

        public List<GoodsSpectionBean> getGoodsSpection() {
            return goodsSpection;
        }

        public void setGoodsSpection(List<GoodsSpectionBean> goodsSpection) {
            this.goodsSpection = goodsSpection;
        }

        public static class GoodsSpectionBean {
            private String specName;
            private String specId;
            /**
             * Each spec lists its selectable values. For example, a spec with specId "s1" and two
             * entries gives two options, each with its own specPropertyId and specValue.
             */
            private List<GoodsSpecpropertyBean> goodsSpecproperty;

            public String getSpecName() {
                return specName;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public String getSpecId() {
                return specId;
            }

            public void setSpecId(String specId) {
                this.specId = specId;
            }

            public List<GoodsSpecpropertyBean> getGoodsSpecproperty() {
                return goodsSpecproperty;
            }

            public void setGoodsSpecproperty(List<GoodsSpecpropertyBean> goodsSpecproperty) {
                this.goodsSpecproperty = goodsSpecproperty;
            }

            public static class GoodsSpecpropertyBean {
                private String specPropertyId;
                private String specValue;

                public String getSpecPropertyId() {
                    return specPropertyId;
                }

                public void setSpecPropertyId(String specPropertyId) {
                    this.specPropertyId = specPropertyId;
                }

                public String getSpecValue() {
                    return specValue;
                }

                public void setSpecValue(String specValue) {
                    this.specValue = specValue;
                }
            }
        }
    }
}
