/*
 * Holds one page of after-sale return records. data has a pager with a total and a return_list,
 * and each ReturnListBean carries add_time, order_id, status, return_id, a product_data list of
 * pic, name and num entries, and a pics list of url wrappers.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 售后申请记录列表
 */
public class AfterRecordBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private PagerBean pager;
        /**
         * Independent of pager.total; the two are never checked against each other here.
         */
        private List<ReturnListBean> return_list;

        public PagerBean getPager() {
            return pager;
        }

        public void setPager(PagerBean pager) {
            this.pager = pager;
        }

        public List<ReturnListBean> getReturn_list() {
            return return_list;
        }

        public void setReturn_list(List<ReturnListBean> return_list) {
            this.return_list = return_list;
        }

        public static class ReturnListBean {
            private String add_time;
            private String order_id;
            /**
             * status is a free String; this class maps no values to meanings, so screens compare
             * it with equals.
             */
            private String status;
            private List<ProductDataBean> product_data;
            /**
             * return_id is separate from order_id, and nothing here keeps an order_id from
             * appearing in several records.
             */
            private String return_id;
            private List<PicsBean> pics;

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public List<ProductDataBean> getProduct_data() {
                return product_data;
            }

            public void setProduct_data(List<ProductDataBean> product_data) {
                this.product_data = product_data;
            }

            public String getReturn_id() {
                return return_id;
            }

            public void setReturn_id(String return_id) {
                this.return_id = return_id;
            }

            public List<PicsBean> getPics() {
                return pics;
            }

            public void setPics(List<PicsBean> pics) {
                this.pics = pics;
            }

            /**
             * Not the same class as AfterRecordDetailBean's ProductDataBean, which has price
             * instead of pic; qualify it as
             * AfterRecordBean.DataBean.ReturnListBean.ProductDataBean when both are in use.
             */
            public static class ProductDataBean {
                private String pic;
                private String name;
                /**
                 * num is a String; parse it before arithmetic, e.g. Integer.parseInt("3") gives 3.
                 */
                private String num;

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }
            }

            /**
             * Each picture sits in its own object holding one url, so reading the URLs means
             * mapping pics through getUrl().
             */
            public static class PicsBean {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * Has the same shape as AfterApplyBean's PagerBean but is a distinct type, so the two are
         * not interchangeable.
         */
        public static class PagerBean {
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
