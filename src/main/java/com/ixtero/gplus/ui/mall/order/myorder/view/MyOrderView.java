/*
 * Callbacks that MyOrderPresenter uses to page, render and remove orders, and to read the current
 * page number and user id for requests.
 */
package com.ixtero.gplus.ui.mall.order.myorder.view;

import com.ixtero.gplus.bean.MyOrderBean;
import com.ixtero.gplus.mvp.BaseView;

import java.util.List;

public interface MyOrderView extends BaseView {
    void showOrders(List<MyOrderBean.DataBean.RecordsBean> data, int total);
    void appendOrders(List<MyOrderBean.DataBean.RecordsBean> data , int total);
    void removeOrder(int position);
    void showContent();
    void showEmpty();
    void showLoadFailed();
    int getCurrentPage();
    String getUserId();
}
