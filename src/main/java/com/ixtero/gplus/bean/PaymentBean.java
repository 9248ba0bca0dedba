/*
 * Holds one DataBean that groups a string-keyed map of PaymentsBean entries with several
 * standalone settings, all stored and returned through plain accessors without checks.
 * PaymentsBean describes one entry with mostly string fields, two ints and a boolean selection
 * flag that changes only through its own setter. Accessors return the stored references
 * themselves, so modifying a map or object obtained from a getter also modifies it inside the
 * bean. Field and accessor names keep their underscores, so getter and setter names follow the
 * field spelling exactly.
 */
package com.ixtero.gplus.bean;

import java.util.Map;

public class PaymentBean extends ResultBean {

    /**
     * Null until setData is called, so getData() may return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Keys are arbitrary strings, and the declared Map type guarantees no iteration order. The
         * field stays null until setPayments is given a map.
         */
        private Map<String, PaymentsBean> payments;
        private String current_currency;
        private String app_id;
        /**
         * Declared as Object, so it accepts a value of any type. Callers must check and cast it
         * before using it as anything more specific.
         */
        private Object pay_app_id;
        private String def_payments;
        private String arr_def_payment;
        /**
         * This is an int rather than a boolean, so its getter is getIs_def_payment_match, and what
         * nonzero values mean is left to callers.
         */
        private int is_def_payment_match;
        /**
         * Also typed Object; getOrder returns whatever was stored, possibly null, with no
         * conversion.
         */
        private Object order;
        /**
         * A primitive boolean that defaults to false. Its getter follows the is-prefix form,
         * isPayment_html.
         */
        private boolean payment_html;

        public Map<String, PaymentsBean> getPayments() {
            return payments;
        }

        /**
         * Stores the given map reference without copying it, so later changes the caller makes to
         * that map show up through getPayments.
         */
        public void setPayments(Map<String, PaymentsBean> payments) {
            this.payments = payments;
        }

        public String getCurrent_currency() {
            return current_currency;
        }

        public void setCurrent_currency(String current_currency) {
            this.current_currency = current_currency;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public Object getPay_app_id() {
            return pay_app_id;
        }

        public void setPay_app_id(Object pay_app_id) {
            this.pay_app_id = pay_app_id;
        }

        public String getDef_payments() {
            return def_payments;
        }

        public void setDef_payments(String def_payments) {
            this.def_payments = def_payments;
        }

        public String getArr_def_payment() {
            return arr_def_payment;
        }

        public void setArr_def_payment(String arr_def_payment) {
            this.arr_def_payment = arr_def_payment;
        }

        public int getIs_def_payment_match() {
            return is_def_payment_match;
        }

        public void setIs_def_payment_match(int is_def_payment_match) {
            this.is_def_payment_match = is_def_payment_match;
        }

        public Object getOrder() {
            return order;
        }

        public void setOrder(Object order) {
            this.order = order;
        }

        public boolean isPayment_html() {
            return payment_html;
        }

        public void setPayment_html(boolean payment_html) {
            this.payment_html = payment_html;
        }

        /**
         * One payment entry. Every accessor stores or returns its field unchanged; ints default to
         * 0, strings to null, and isSelect to false.
         */
        public static class PaymentsBean {

            private String app_id;
            private String app_name;
            private String app_staus;
            private String app_version;
            private String app_rpc_id;
            private String app_class;
            private String app_des;
            private String app_pay_type;
            private String app_display_name;
            private String app_pay_brief;
            private int res;
            private String app_order_by;
            private String app_info;
            private String support_cur;
            /**
             * Because pay_fee is an int, fractional amounts cannot be held here, and an unset fee
             * reads as 0.
             */
            private int pay_fee;
            private String real_method;
            /**
             * isSelect is the only field whose accessors do not repeat the field name: the getter
             * is isSelect() and the setter is setSelect. JavaBeans-style introspection therefore
             * sees this property as select.
             */
            private boolean isSelect;
            private String app_platform;

            public int getRes() {
                return res;
            }

            public void setRes(int res) {
                this.res = res;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                // Assigns the field directly. The parameter is named select, so no this prefix is
                // needed to tell them apart.
                isSelect = select;
            }

            public String getApp_name() {
                return app_name;
            }

            public void setApp_name(String app_name) {
                this.app_name = app_name;
            }

            public String getApp_staus() {
                return app_staus;
            }

            public void setApp_staus(String app_staus) {
                this.app_staus = app_staus;
            }

            public String getApp_version() {
                return app_version;
            }

            public void setApp_version(String app_version) {
                this.app_version = app_version;
            }

            public String getApp_id() {
                return app_id;
            }

            public void setApp_id(String app_id) {
                this.app_id = app_id;
            }

            public String getApp_rpc_id() {
                return app_rpc_id;
            }

            public void setApp_rpc_id(String app_rpc_id) {
                this.app_rpc_id = app_rpc_id;
            }

            public String getApp_class() {
                return app_class;
            }

            public void setApp_class(String app_class) {
                this.app_class = app_class;
            }

            public String getApp_des() {
                return app_des;
            }

            public void setApp_des(String app_des) {
                this.app_des = app_des;
            }

            public String getApp_pay_type() {
                return app_pay_type;
            }

            public void setApp_pay_type(String app_pay_type) {
                this.app_pay_type = app_pay_type;
            }

            public String getApp_display_name() {
                return app_display_name;
            }

            public void setApp_display_name(String app_display_name) {
                this.app_display_name = app_display_name;
            }

            public String getApp_pay_brief() {
                return app_pay_brief;
            }

            public void setApp_pay_brief(String app_pay_brief) {
                this.app_pay_brief = app_pay_brief;
            }

            public String getApp_order_by() {
                return app_order_by;
            }

            public void setApp_order_by(String app_order_by) {
                this.app_order_by = app_order_by;
            }

            public String getApp_info() {
                return app_info;
            }

            public void setApp_info(String app_info) {
                this.app_info = app_info;
            }

            public String getSupport_cur() {
                return support_cur;
            }

            public void setSupport_cur(String support_cur) {
                this.support_cur = support_cur;
            }

            public int getPay_fee() {
                return pay_fee;
            }

            public void setPay_fee(int pay_fee) {
                this.pay_fee = pay_fee;
            }

            public String getApp_platform() {
                return app_platform;
            }

            public void setApp_platform(String app_platform) {
                this.app_platform = app_platform;
            }

            public String getReal_method() {
                return real_method;
            }

            public void setReal_method(String real_method) {
                this.real_method = real_method;
            }

            /**
             * Holds a single string field named CNY. Its accessors, getCNY and setCNY, keep the
             * field's capitalization.
             */
            public static class SupportCurrencyBean {

                private String CNY;

                public String getCNY() {
                    return CNY;
                }

                public void setCNY(String CNY) {
                    this.CNY = CNY;
                }
            }
        }
    }
}
