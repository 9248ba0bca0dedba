/*
 * Adds a DataBean of four counts on top of BaseBean; data stays null until setData runs, so
 * callers must check it before reading counts.
 */
package com.ixtero.gplus.bean;

public class QuestionAddBean extends BaseBean {

    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so instances can be built without an outer QuestionAddBean.
     */
    public static class DataBean {

        /**
         * The counts are held as strings, so a caller needing numbers must parse them, and
         * Integer.parseInt throws NumberFormatException for null or non-numeric text. Nothing here
         * checks that allCount matches the other three.
         */
        private String allCount;
        private String goodsCount;
        private String distributionCount;
        private String serviceCount;


        public String getAllCount() {
            return allCount;
        }

        public void setAllCount(String allCount) {
            this.allCount = allCount;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getDistributionCount() {
            return distributionCount;
        }

        public void setDistributionCount(String distributionCount) {
            this.distributionCount = distributionCount;
        }

        public String getServiceCount() {
            return serviceCount;
        }

        public void setServiceCount(String serviceCount) {
            this.serviceCount = serviceCount;
        }
    }
}
