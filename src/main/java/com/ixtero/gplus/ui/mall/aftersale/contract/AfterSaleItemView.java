/*
 * Contract giving one item's order id, goods name, SKU, count, status and product bean, plus a
 * hook that refreshes the data.
 */
package com.ixtero.gplus.ui.mall.aftersale.contract;

import com.ixtero.gplus.bean.AfterApplyItemBean;
import com.ixtero.gplus.mvp.BaseView;

public interface AfterSaleItemView extends BaseView {
    String getOrderId();

    String getGoodsName();

    String getSkuId();

    int getCount();

    int getStatus();

    void refreshData();

    AfterApplyItemBean.ProductBean getProduct();
}
