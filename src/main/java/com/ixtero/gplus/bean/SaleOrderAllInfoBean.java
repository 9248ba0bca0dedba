/*
 * Holds a DataBean with two parts: a list of OrderDetailsBean orders and a SaleBaseBean summary.
 * Each order carries dates, money, seller name, delivery type, buyer contact, image URLs, discount
 * and notes, plus a list of OrderProBean lines. Each line has barcodes, type name, product name,
 * total and price. Every class only stores and returns values, so sums such as money or salesMoney
 * are kept as received and never recomputed from the lines. It does not extend ResultBean, so it
 * has no code or message.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 导购订单列表
 */
public class SaleOrderAllInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Holds one entry per order. It is null until setOrderDetails runs, so callers that
         * iterate it must check for that.
         */
        private List<OrderDetailsBean> orderDetails;
        /**
         * Summary totals are kept apart from orderDetails, and nothing here checks that they match
         * the listed orders.
         */
        private SaleBaseBean saleBase;

        public List<OrderDetailsBean> getOrderDetails() {
            return orderDetails;
        }

        public void setOrderDetails(List<OrderDetailsBean> orderDetails) {
            this.orderDetails = orderDetails;
        }

        public SaleBaseBean getSaleBase() {
            return saleBase;
        }

        public void setSaleBase(SaleBaseBean saleBase) {
            this.saleBase = saleBase;
        }

        /**
         * Every scalar field here is a String, amounts included, so any arithmetic on money or
         * discountAmount needs parsing first.
         */
        public static class OrderDetailsBean {
            private List<OrderProBean> orderPro;
            /**
             * Both createDate and addDate are kept as strings, and this class neither parses nor
             * orders them.
             */
            private String createDate;
            private String money;
            private String saleName;
            private String addDate;
            /**
             * Delivery type is a free string; no set of allowed values is enforced here.
             */
            private String deliveryType;
            private String fullName;
            private String mobileNumber;
            private String address;
            /**
             * This is a list of strings, unlike the single imageUrl string in RecommendBean.
             */
            private List<String> imageUrl;
            private String discountAmount;
            private String notes;

            public List<OrderProBean> getOrderPro() {
                return orderPro;
            }

            public void setOrderPro(List<OrderProBean> orderPro) {
                this.orderPro = orderPro;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getSaleName() {
                return saleName;
            }

            public void setSaleName(String saleName) {
                this.saleName = saleName;
            }

            public String getAddDate() {
                return addDate;
            }

            public void setAddDate(String addDate) {
                this.addDate = addDate;
            }

            public String getDeliveryType() {
                return deliveryType;
            }

            public void setDeliveryType(String deliveryType) {
                this.deliveryType = deliveryType;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public String getMobileNumber() {
                return mobileNumber;
            }

            public void setMobileNumber(String mobileNumber) {
                this.mobileNumber = mobileNumber;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public List<String> getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(List<String> imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getDiscountAmount() {
                return discountAmount;
            }

            public void setDiscountAmount(String discountAmount) {
                this.discountAmount = discountAmount;
            }

            public String getNotes() {
                return notes;
            }

            public void setNotes(String notes) {
                this.notes = notes;
            }

            public static class OrderProBean {
                /**
                 * An order line can list several barcodes. total and price are separate strings,
                 * and neither is derived from the other here.
                 */
                private List<String> barcodes;
                private String producttypeName;
                private String total;
                private String productName;
                private String price;

                public List<String> getBarcodes() {
                    return barcodes;
                }

                public void setBarcodes(List<String> barcodes) {
                    this.barcodes = barcodes;
                }

                public String getProducttypeName() {
                    return producttypeName;
                }

                public void setProducttypeName(String producttypeName) {
                    this.producttypeName = producttypeName;
                }

                public String getTotal() {
                    return total;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }

        /**
         * Shares its name with SalesHomeBean.DataBean.SaleBaseBean but is a different nested type.
         * Here salesMoney is a String, while there it is a double, so values can't pass between
         * them without conversion.
         */
        public static class SaleBaseBean {
            private String salesTotal;
            private String salesMoney;

            public String getSalesTotal() {
                return salesTotal;
            }

            public void setSalesTotal(String salesTotal) {
                this.salesTotal = salesTotal;
            }

            public String getSalesMoney() {
                return salesMoney;
            }

            public void setSalesMoney(String salesMoney) {
                this.salesMoney = salesMoney;
            }
        }
    }
}
