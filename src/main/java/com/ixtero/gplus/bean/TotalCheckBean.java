/*
 * Carries an order-total response. The outer class adds a DataBean payload and an object_id string
 * to ResultBean, and DataBean holds amount, score, point and discount figures. Types are mixed:
 * int for the score and point counts, double for the two pmt fields, String for most cost, amount
 * and discount money fields, and Object for a few others. Nothing converts between these types or
 * checks that the totals agree with their parts, so each figure is whatever was set.
 */
package com.ixtero.gplus.bean;

public class  TotalCheckBean extends ResultBean {

    private DataBean data;
    /**
     * Kept on the wrapper rather than inside DataBean, so it is read from the outer object even
     * when data is null.
     */
    private String object_id;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public static class DataBean {
        /**
         * The three score counts are primitive ints and read 0 when unset.
         */
        private int totalConsumeScore;
        private int totalGainScore;
        /**
         * Not computed from totalConsumeScore and totalGainScore here. It holds whatever value was
         * set, so the three can disagree.
         */
        private int totalScore;

        public int getTotal_point() {
            return total_point;
        }

        public void setTotal_point(int total_point) {
            this.total_point = total_point;
        }

        /**
         * Another int total that stays 0 unless set.
         */
        private int total_point;
        /**
         * pmt_order and pmt_amount are doubles, unlike the String amounts below, so combining them
         * with those fields needs a parse step.
         */
        private double pmt_order;
        private double pmt_amount;
        /**
         * Typed Object, so it may hold any value. Readers must check its type before casting.
         */
        private Object cost_tax;
        private String trigger_tax;
        private String discount;
        private String cost_freight;
        /**
         * cost_item, cost_freight, cost_protect and cost_payment are Strings. Adding them needs
         * parsing, and a null in any of them has to be handled first.
         */
        private String cost_item;
        private String total_amount;
        private String cost_protect;
        private Object currency;
        private String cost_payment;
        private String cur_code;
        private Object cur_display;
        private String cur_rate;
        /**
         * Set independently of the cost fields. No code here derives it from cost_item,
         * cost_freight or the discount values.
         */
        private String final_amount;
        /**
         * Typed Object and returned unchanged by its getter, so its structure is left to the
         * reader to check.
         */
        private Object pmt_order_info;
        public String getCost_item() {
            return cost_item;
        }

        public void setCost_item(String cost_item) {
            this.cost_item = cost_item;
        }

        public String getCost_protect() {
            return cost_protect;
        }

        public void setCost_protect(String cost_protect) {
            this.cost_protect = cost_protect;
        }

        public String getCost_freight() {
            return cost_freight;
        }

        public void setCost_freight(String cost_freight) {
            this.cost_freight = cost_freight;
        }

        public String getCost_payment() {
            return cost_payment;
        }

        public void setCost_payment(String cost_payment) {
            this.cost_payment = cost_payment;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public Object getCurrency() {
            return currency;
        }

        public void setCurrency(Object currency) {
            this.currency = currency;
        }

        public double getPmt_order() {
            return pmt_order;
        }

        public void setPmt_order(double pmt_order) {
            this.pmt_order = pmt_order;
        }

        public double getPmt_amount() {
            return pmt_amount;
        }

        public void setPmt_amount(double pmt_amount) {
            this.pmt_amount = pmt_amount;
        }

        public Object getCost_tax() {
            return cost_tax;
        }

        public void setCost_tax(Object cost_tax) {
            this.cost_tax = cost_tax;
        }

        public String getTrigger_tax() {
            return trigger_tax;
        }

        public void setTrigger_tax(String trigger_tax) {
            this.trigger_tax = trigger_tax;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getCur_code() {
            return cur_code;
        }

        public void setCur_code(String cur_code) {
            this.cur_code = cur_code;
        }

        public Object getCur_display() {
            return cur_display;
        }

        public void setCur_display(Object cur_display) {
            this.cur_display = cur_display;
        }

        public String getCur_rate() {
            return cur_rate;
        }

        public void setCur_rate(String cur_rate) {
            this.cur_rate = cur_rate;
        }

        public String getFinal_amount() {
            return final_amount;
        }

        public void setFinal_amount(String final_amount) {
            this.final_amount = final_amount;
        }

        public int getTotalConsumeScore() {
            return totalConsumeScore;
        }

        public void setTotalConsumeScore(int totalConsumeScore) {
            this.totalConsumeScore = totalConsumeScore;
        }

        public int getTotalGainScore() {
            return totalGainScore;
        }

        public void setTotalGainScore(int totalGainScore) {
            this.totalGainScore = totalGainScore;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public Object getPmt_order_info() {
            return pmt_order_info;
        }

        public void setPmt_order_info(Object pmt_order_info) {
            this.pmt_order_info = pmt_order_info;
        }

        /**
         * Returns an int, 0 when never set.
         */
        public int getTotal_discount_consume_score() {
            return total_discount_consume_score;
        }

        public void setTotal_discount_consume_score(int total_discount_consume_score) {
            this.total_discount_consume_score = total_discount_consume_score;
        }

        /**
         * An int like total_dis_point, but the two are separate fields and neither is derived from
         * the other.
         */
        private int total_discount_consume_score;

        /**
         * Returns a String while the other point fields are ints, so it must be parsed before any
         * arithmetic with them.
         */
        public String getOver_real_point() {
            return over_real_point;
        }

        public void setOver_real_point(String over_real_point) {
            this.over_real_point = over_real_point;
        }

        /**
         * 折余的积分
         */
        private String over_real_point;

        /**
         * The discount money fields are Strings and are not recomputed from one another.
         */
        public String getTotal_dis_consume_money() {
            return total_dis_consume_money;
        }

        public void setTotal_dis_consume_money(String total_dis_consume_money) {
            this.total_dis_consume_money = total_dis_consume_money;
        }

        public String getTotal_real_dis_total_money() {
            return total_real_dis_total_money;
        }

        public void setTotal_real_dis_total_money(String total_real_dis_total_money) {
            this.total_real_dis_total_money = total_real_dis_total_money;
        }

        /**
         * 折扣消费的金额
         */
        private String total_dis_consume_money;

        public String getTotal_dis_money() {
            return total_dis_money;
        }

        public void setTotal_dis_money(String total_dis_money) {
            this.total_dis_money = total_dis_money;
        }

        /**
         * Stored as a String with no link to total_dis_money or total_dis_consume_money. Each one
         * holds only what was set.
         */
        private String total_real_dis_total_money;
        /**
         * 总共折扣掉的金额
         */
        private String total_dis_money;

        /**
         * An int that reads 0 when absent, so an unset value and an explicit zero look the same.
         */
        public int getTotal_dis_point() {
            return total_dis_point;
        }

        public void setTotal_dis_point(int total_dis_point) {
            this.total_dis_point = total_dis_point;
        }

        /**
         * 折扣消费的积分
         */
        private int total_dis_point;
    }
}
