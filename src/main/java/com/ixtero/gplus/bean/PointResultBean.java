/*
 * Models a points-history reply: a ResultBean holding a DataBean whose result list carries entries
 * with content text, an add time and a points value, all strings.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 积分明细
 */
public class PointResultBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * ResultBean here is the nested DataBean.ResultBean below, which shadows the outer
         * superclass of the same simple name; the list holds history entries, not responses.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {
            private String content;
            private String addTime;
            /**
             * integral is text, so summing entries needs parsing first.
             */
            private String integral;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }
        }
    }
}
