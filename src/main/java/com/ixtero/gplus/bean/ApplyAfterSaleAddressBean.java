/*
 * Wraps a single AddressListBean.DataBean beside whatever BaseBean supplies. data stays null until
 * setData runs.
 */
package com.ixtero.gplus.bean;

public class ApplyAfterSaleAddressBean extends BaseBean {

    private AddressListBean.DataBean data;

    public AddressListBean.DataBean getData() {
        return data;
    }

    public void setData(AddressListBean.DataBean data) {
        this.data = data;
    }
}
