/*
 * Wraps one ProductBean that describes a goods line of an order: name, pic, price and quantity as
 * strings, the owning order_id and goods_id, bn, and a nested ProductsBean holding product_id.
 */
package com.ixtero.gplus.bean;

/**
 * 可申请售后的订单商品
 */
public class AfterApplyItemBean {
    /**
     * Null until set; callers check it before reaching the product fields.
     */
    private ProductBean product;

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public static class ProductBean {
        private String name;
        private String pic;
        /**
         * price and quantity are Strings, so a line total needs parsing first, e.g. "12.50" and
         * "2" give 25.0 through Double.parseDouble and Integer.parseInt; a null or non-numeric
         * value throws.
         */
        private String price;
        private String quantity;
        /**
         * A single object, not a list; read getProducts().getProduct_id() only after checking
         * getProducts() for null.
         */
        private ProductsBean products;
        private String order_id;
        private String goods_id;
        private String bn;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public ProductsBean getProducts() {
            return products;
        }

        public void setProducts(ProductsBean products) {
            this.products = products;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getBn() {
            return bn;
        }

        public void setBn(String bn) {
            this.bn = bn;
        }

        public static class ProductsBean {
            private String product_id;

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }
        }
    }
}
