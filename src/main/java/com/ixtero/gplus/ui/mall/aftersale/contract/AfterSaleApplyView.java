/*
 * Declares what an after-sale application screen supplies and accepts: getters return the entered
 * service and return type, reason, description, image paths, remark, receiver details and address,
 * plus order, goods and apply data, while setters take a fetched detail and an address.
 */
package com.ixtero.gplus.ui.mall.aftersale.contract;

import com.ixtero.gplus.bean.AddressListBean;
import com.ixtero.gplus.bean.AfterSaleApplyListBean;
import com.ixtero.gplus.bean.AfterSaleDeailBean;
import com.ixtero.gplus.mvp.BaseView;

import java.util.List;

public interface AfterSaleApplyView extends BaseView {
    int getServiceType();

    String getDescription();

    List<String> getImagePaths();

    String getRemark();

    String getReceiverPhone();

    String getReceiverName();

    void submitApply();

    void showToast(String message);

    AddressListBean.DataBean getAddress();

    int getReturnType();

    String getReason();

    void setAfterSaleDetail(AfterSaleDeailBean.DataBean reAddress);

    void setAddress(AddressListBean.DataBean reAddress2);

    String getOrderNo();

    String getGoodsId();

    AfterSaleApplyListBean.DataBean getApplyData();
}
