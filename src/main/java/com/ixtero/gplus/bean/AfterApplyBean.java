/*
 * Holds one page of orders open to after-sale applications. data carries a pager with a total
 * count and an orders list, and each order has its createtime and order_id plus goods entries
 * keyed by String that map to AfterApplyItemBean.
 */
package com.ixtero.gplus.bean;

import java.util.List;
import java.util.Map;

/**
 * 可申请售后的订单列表
 */
public class AfterApplyBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private PagerBean pager;
        private List<OrdersBean> orders;

        public PagerBean getPager() {
            return pager;
        }

        public void setPager(PagerBean pager) {
            this.pager = pager;
        }

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public void setOrders(List<OrdersBean> orders) {
            this.orders = orders;
        }

        public static class OrdersBean {
            /**
             * A String, so any date handling needs parsing by the caller.
             */
            private String createtime;
            private String order_id;
            /**
             * Iteration order of the goods follows the Map implementation passed to
             * setGoods_items, so this class does not fix the display order.
             */
            private Map<String,AfterApplyItemBean> goods_items;

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public Map<String,AfterApplyItemBean> getGoods_items() {
                return goods_items;
            }

            public void setGoods_items(Map<String,AfterApplyItemBean> goods_items) {
                this.goods_items = goods_items;
            }
        }

        public static class PagerBean {
            /**
             * Stored apart from orders, so it need not equal orders.size(); it is 0 when absent.
             */
            private int total;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
