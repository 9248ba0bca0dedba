/*
 * Holds the reply to adding an address: data wraps only the new addressId string, and both data
 * and addressId stay null until set.
 */
package com.ixtero.gplus.bean;

/**
 * 新增收货地址结果
 */
public class NewAddressResult extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String addressId;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }
    }
}
