/*
 * Holds a DataBean for one seller: full name, id, store name, store id, mobile number, and a
 * SaleBaseBean with sales totals. All classes are plain storage with no logic. SalesHomeBean does
 * not extend ResultBean, so there is no code or message.
 */
package com.ixtero.gplus.bean;

/**
 * 导购首页信息
 */
public class SalesHomeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String fullName;
        /**
         * The seller id is a String while storeId is an int, so the two ids are handled as
         * different types. storeId reads 0 until setStoreId runs.
         */
        private String id;
        private String storeName;
        private String mobileNumber;
        private SaleBaseBean saleBase;
        private int storeId;

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public SaleBaseBean getSaleBase() {
            return saleBase;
        }

        public void setSaleBase(SaleBaseBean saleBase) {
            this.saleBase = saleBase;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        /**
         * salesMoney is a double here, unlike the String in
         * SaleOrderAllInfoBean.DataBean.SaleBaseBean; salesTotal stays a String in both.
         */
        public static class SaleBaseBean {
            private double salesMoney;
            private String salesTotal;

            public double getSalesMoney() {
                return salesMoney;
            }

            public void setSalesMoney(double salesMoney) {
                this.salesMoney = salesMoney;
            }

            public String getSalesTotal() {
                return salesTotal;
            }

            public void setSalesTotal(String salesTotal) {
                this.salesTotal = salesTotal;
            }
        }
    }
}
