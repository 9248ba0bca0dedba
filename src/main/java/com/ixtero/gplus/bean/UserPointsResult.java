/*
 * Points response: data holds three int counters described below. Only getters exist, so each
 * counter is 0, and data itself is null, unless they are set from outside.
 */
package com.ixtero.gplus.bean;

/**
 * 可用积分
 */
public class UserPointsResult extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 用户积分
         */
        private int integral;
        /**
         * 本单最多可用积分
         */
        private int usableIntegral;
        /**
         * 多少积分抵一元
         */
        private int integralRatio;

        public int getIntegral() {
            return integral;
        }

        public int getUsableIntegral() {
            return usableIntegral;
        }

        public int getIntegralRatio() {
            return integralRatio;
        }
    }
}
