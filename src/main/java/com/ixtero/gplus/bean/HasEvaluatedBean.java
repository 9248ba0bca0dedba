/*
 * Lists the user's own evaluations inside the ResultBean wrapper. DataBean holds the
 * evaluateResult entries and a total. EvaluateDetailBean reuses the entry type for a single
 * evaluation. The outer classes have setters, while the entry has only getters.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 我的评价列表
 */
public class HasEvaluatedBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<EvaluateResultBean> evaluateResult;
        /**
         * total is stored apart from the list, so it can exceed evaluateResult.size() while only
         * one page is held.
         */
        private int total;

        public List<EvaluateResultBean> getEvaluateResult() {
            return evaluateResult;
        }

        public void setEvaluateResult(List<EvaluateResultBean> evaluateResult) {
            this.evaluateResult = evaluateResult;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * 一条评价: 订单商品、评分、内容、晒图与时间
         */
        public static class EvaluateResultBean {
            private String id;
            private String goodsName;
            private String goodsPhoto;
            private String specInfo;
            /**
             * The score is a float, so half steps such as 3.5 are kept.
             */
            private float evaluate_buyer_val;
            private String evaluate_info;
            /**
             * photos is a list of Strings and is null, not empty, when it is unset, so callers
             * check it before iterating.
             */
            private List<String> photos;
            private long addTime;

            public String getId() {
                return id;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsPhoto() {
                return goodsPhoto;
            }

            public String getSpecInfo() {
                return specInfo;
            }

            public float getEvaluate_buyer_val() {
                return evaluate_buyer_val;
            }

            public String getEvaluate_info() {
                return evaluate_info;
            }

            public List<String> getPhotos() {
                return photos;
            }

            public long getAddTime() {
                return addTime;
            }
        }
    }
}
