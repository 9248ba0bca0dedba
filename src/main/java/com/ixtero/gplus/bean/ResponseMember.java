/*
 * Response bean for a member's level and points: the shared result fields come from ResultBean,
 * and the payload sits in a nested data object with plain getters and setters.
 */
package com.ixtero.gplus.bean;

/**
 * 会员等级与积分
 */
public class ResponseMember extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The int fields read 0 and the strings null when nothing sets them. end_integral keeps its
     * underscore in both the field and its accessors.
     */
    public static class DataBean {
        private String trueName;
        private int integral;
        private String name;
        private int end_integral;
        private int level;

        public String getTrueName() {
            return trueName;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getEnd_integral() {
            return end_integral;
        }

        public void setEnd_integral(int end_integral) {
            this.end_integral = end_integral;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
