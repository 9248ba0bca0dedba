/*
 * Wraps a shipping-list response. ShipBean adds one DataBean payload to what it inherits from
 * ResultBean, and DataBean holds a few page fields plus a list of shipping entries typed with
 * CreateOrderBean's nested ShippingBean. Values are stored and returned as set, with no checks or
 * copying.
 */
package com.ixtero.gplus.bean;

import java.util.List;

public class ShipBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String res_url;
        private String request_url;
        private String show_gotocart_button;
        /**
         * A primitive boolean, so it reads false when never set. Its getter is named isIs_empty,
         * which keeps the field name intact after the is prefix.
         */
        private boolean is_empty;
        private String defaultImage;
        private String app_id;

        /**
         * Returns the stored list itself, null if never set. Changes made to the returned list
         * alter this bean's list.
         */
        public List<CreateOrderBean.DataBean.ShippingBean> getShippings() {
            return shippings;
        }

        public void setShippings(List<CreateOrderBean.DataBean.ShippingBean> shippings) {
            this.shippings = shippings;
        }

        /**
         * The element type is borrowed from CreateOrderBean, so a change to that nested class also
         * changes what this list holds.
         */
        private List<CreateOrderBean.DataBean.ShippingBean> shippings;

        public String getRes_url() {
            return res_url;
        }

        public void setRes_url(String res_url) {
            this.res_url = res_url;
        }

        public String getRequest_url() {
            return request_url;
        }

        public void setRequest_url(String request_url) {
            this.request_url = request_url;
        }

        public String getShow_gotocart_button() {
            return show_gotocart_button;
        }

        public void setShow_gotocart_button(String show_gotocart_button) {
            this.show_gotocart_button = show_gotocart_button;
        }

        public boolean isIs_empty() {
            return is_empty;
        }

        public void setIs_empty(boolean is_empty) {
            this.is_empty = is_empty;
        }

        public String getDefaultImage() {
            return defaultImage;
        }

        public void setDefaultImage(String defaultImage) {
            this.defaultImage = defaultImage;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

    }
}
