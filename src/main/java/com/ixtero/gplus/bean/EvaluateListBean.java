/*
 * Carries a page of a product's evaluations inside the ResultBean wrapper. DataBean holds the
 * evaluateResult list and a total. Each entry nests a UserMapBean with the reviewer's path and
 * trueName. There are only getters and setters, so unset fields stay null or 0.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 商品评价列表
 */
public class EvaluateListBean extends ResultBean {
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
         * total is set separately from evaluateResult, so it can exceed the list's size while only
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
         * This is a separate class from the EvaluateResultBean in HasEvaluatedBean, even though
         * the simple name is the same. It has userMap and epath but no id or goods fields, so
         * imports must name the right outer class.
         */
        public static class EvaluateResultBean {
            private String evaluate_info;
            private UserMapBean userMap;
            private long addTime;
            /**
             * The score is a float, so a value such as 4.5 is kept rather than cut to 4.
             */
            private float evaluate_buyer_val;
            private String epath;

            public String getEvaluate_info() {
                return evaluate_info;
            }

            public void setEvaluate_info(String evaluate_info) {
                this.evaluate_info = evaluate_info;
            }

            /**
             * userMap is null until it is set, so a call chain like getUserMap().getTrueName()
             * needs a null check first.
             */
            public UserMapBean getUserMap() {
                return userMap;
            }

            public void setUserMap(UserMapBean userMap) {
                this.userMap = userMap;
            }

            public long getAddTime() {
                return addTime;
            }

            public void setAddTime(long addTime) {
                this.addTime = addTime;
            }

            public float getEvaluate_buyer_val() {
                return evaluate_buyer_val;
            }

            public void setEvaluate_buyer_val(float evaluate_buyer_val) {
                this.evaluate_buyer_val = evaluate_buyer_val;
            }

            public String getEpath() {
                return epath;
            }

            public void setEpath(String epath) {
                this.epath = epath;
            }

            public static class UserMapBean {
                private String path;
                private String trueName;

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public String getTrueName() {
                    return trueName;
                }

                public void setTrueName(String trueName) {
                    this.trueName = trueName;
                }
            }
        }
    }
}
