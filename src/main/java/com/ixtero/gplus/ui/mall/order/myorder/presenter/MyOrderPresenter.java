/*
 * Sends the order screen's server requests and reports results through MyOrderView. loadOrders
 * fetches the page number the view reports, and either replaces or extends the list. cancelOrder,
 * updateOrderState and deleteOrder each send one order change and, on success, remove that order's
 * row by the position the caller passed in. Any call that shows a loading dialog hides it again on
 * both success and failure. A non-200 code shows a toast with the server's message.
 */
package com.ixtero.gplus.ui.mall.order.myorder.presenter;

import com.ixtero.common.util.ToastUtil;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.bean.MyOrderBean;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.ui.mall.order.myorder.view.MyOrderView;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.net.request.RequestParams;

public class MyOrderPresenter extends BasePresenter<MyOrderView> {

    /**
     * 获取订单列表
     * @param showLoading 显示加载框
     */
    public void loadOrders(boolean showLoading) {
        // With showLoading false the dialog is never opened, but both callbacks still call
        // hideLoading.
        if (showLoading) {
            view.showLoading();
        }

        // The page number comes from the view and is sent as a string, for example page 3 becomes
        // "3".
        SecondaryServerRequest.post("/user/getOrderPage",
                RequestParams.buildOrderPage(view.getUserId(), "" + view.getCurrentPage(), getUserId()),
                MyOrderBean.class, new HttpCallback<MyOrderBean>() {
                    @Override
                    public void onSuccess(MyOrderBean data) {
                        view.hideLoading();
                        if (data.getCode() == 200) {
                            // Page 1 replaces the list and chooses between the empty and content
                            // states; a total of 0 shows the empty state. Later pages only append
                            // rows and leave the state as it is.
                            if (view.getCurrentPage() == 1) {
                                view.showOrders(data.getData().getRecords(), data.getData().getTotal());
                                if (data.getData().getTotal() == 0) {
                                    view.showEmpty();
                                } else {
                                    view.showContent();
                                }
                            } else {
                                view.appendOrders(data.getData().getRecords(), data.getData().getTotal());
                            }
                        } else {
                            // A non-200 code is treated like a network failure for display, and
                            // the server's message is also shown as a toast.
                            view.showLoadFailed();
                            ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(data.getCode(), data.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.showLoadFailed();
                        showNetError();
                        view.hideLoading();
                    }
                }
        );
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String orderId, final int position) {
        // The position is captured when the call is made, so the list must not be reordered before
        // the reply arrives, or a different row is removed.
        view.showLoading();

        SecondaryServerRequest.post("/user/orderCancel",
                RequestParams.buildOrderUser(orderId, getUserId()),
                ResultBean.class, new HttpCallback<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean data) {
                        view.hideLoading();
                        if (data.getCode() == 200) {
                            // On success the row is removed locally, and an OrderRefreshEvent is
                            // sent on RxBus so its subscribers can reload.
                            view.removeOrder(position);
                            //发送
                            RxBus.get().send(new BusEvent.OrderRefreshEvent());
                        } else {
                            ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(data.getCode(), data.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure() {
                        showNetError();
                        view.hideLoading();
                    }
                }
        );
    }

    /**
     * 更改订单状态
     * @param state         订单状态
     */
    public void updateOrderState(int state, String orderReference, final int position) {
        view.showLoading();

        SecondaryServerRequest.post("/user/updateOrderState",
                RequestParams.buildOrderStatus(state, orderReference, getUserId()),
                ResultBean.class, new HttpCallback<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean data) {
                        view.hideLoading();
                        if (data.getCode() == 200) {
                            // The row leaves this list after its state changes; unlike
                            // cancelOrder, no refresh event is sent.
                            view.removeOrder(position);
                        } else {
                            ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(data.getCode(), data.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure() {
                        showNetError();
                        view.hideLoading();
                    }
                }
        );
    }

    /**
     * 删除订单
     */
    public void deleteOrder(String orderReference, final int position) {
        view.showLoading();

        SecondaryServerRequest.post("/user/deleteOrder",
                RequestParams.buildOrderRef(orderReference, getUserId()),
                ResultBean.class, new HttpCallback<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean data) {
                        view.hideLoading();
                        if (data.getCode() == 200) {
                            // A successful delete removes the row at the given position; on a
                            // non-200 code the list is left unchanged.
                            view.removeOrder(position);
                        } else {
                            ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(data.getCode(), data.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure() {
                        showNetError();
                        view.hideLoading();
                    }
                }
        );
    }
}
