/*
 * Holds the detail of one after-sale return: data wraps a single return_item with status,
 * add_time, order_id, type, title, content and a product_data list of name, num and price entries.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 售后申请记录详情
 */
public class AfterRecordDetailBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set; call getData().getReturn_item() only after checking both levels for
         * null.
         */
        private ReturnItemBean return_item;

        public ReturnItemBean getReturn_item() {
            return return_item;
        }

        public void setReturn_item(ReturnItemBean return_item) {
            this.return_item = return_item;
        }

        public static class ReturnItemBean {
            private String status;
            private String add_time;
            private String order_id;
            /**
             * type and status are plain Strings with no mapping in this class.
             */
            private String type;
            private List<ProductDataBean> product_data;
            /**
             * content and title are held as given; nothing here trims or limits them.
             */
            private String content;
            private String title;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public List<ProductDataBean> getProduct_data() {
                return product_data;
            }

            public void setProduct_data(List<ProductDataBean> product_data) {
                this.product_data = product_data;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Differs from AfterRecordBean's ProductDataBean: it has a double price and no pic, so
             * the two cannot be swapped.
             */
            public static class ProductDataBean {
                private String name;
                private String num;
                /**
                 * price is a double while num is a String, so a line amount needs num parsed
                 * first, e.g. "2" gives 2 × 9.5 = 19.0. Sums of doubles can also pick up rounding
                 * error, as 0.1 + 0.2 gives 0.30000000000000004, so round before display.
                 */
                private double price;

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

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }
            }
        }
    }
}
