/*
 * Fetches coupon data from the server and pushes it into whichever coupon screen is attached,
 * picking the request and the view callbacks by which view interfaces the attached view
 * implements. Attaching a receive-center view or a coupon view starts loading claimable coupons at
 * once. Claiming a coupon posts to the same endpoint for both kinds of view but then updates each
 * one differently; the receive center also reloads its list and broadcasts a refresh event on
 * RxBus. The user's own coupons are paged through a CouponListView, and order status is requested
 * only for a logged-in user and applied only to a CouponView.
 */
package com.ixtero.gplus.ui.mall.coupon.presenter;

import com.ixtero.net.request.RequestParams;
import com.ixtero.common.util.ToastUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.bean.CouponReceiveListBean;
import com.ixtero.gplus.bean.MyCouponBean;
import com.ixtero.gplus.bean.OrderStatusBean;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.http.HttpClient;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.BaseView;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.ui.mall.coupon.CouponReceiveActivity;
import com.ixtero.gplus.ui.mall.coupon.view.CouponListView;
import com.ixtero.gplus.ui.mall.coupon.view.CouponReceiveView;
import com.ixtero.gplus.ui.mall.main.view.CouponView;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.UserSession;

import java.util.List;

public class CouponPresenter extends BasePresenter<BaseView> {

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);

        // 领券中心或优惠券列表调用领券中心接口
        if (view instanceof CouponReceiveView || view instanceof CouponView) {
            // Other view kinds get no initial load here; a CouponListView has to call
            // loadMyCoupons itself.
            loadCanReceiveCoupons();
        }
    }

    /**
     * 领取优惠券
     *
     * @param id       优惠券Id
     * @param position 条目位置
     */
    public void receiveCoupon(String id, final int position) {
        // 领券中心
        if (view instanceof CouponReceiveView) {
            // The two branches are separate ifs, so a view that implements both CouponReceiveView
            // and CouponView sends this request and the one below.
            HttpClient.request("/user/receiveUserCoupon", RequestParams.buildCoupon(id), ResultBean.class, new HttpCallback<ResultBean>() {
                @Override
                public void onSuccess(ResultBean t) {
                    view.hideLoading();
                    // Only code 200 counts as success. In that case the item at position is
                    // removed, a CouponRefresh event carrying position - 1 is posted (position 3
                    // sends 2), and the list is requested again.
                    if (t.getCode() == 200) {
                        // 刷新列表
                        ((CouponReceiveView) view).removeReceivedCoupon(position);
                        // 发送优惠券刷新事件
                        RxBus.get().send(new BusEvent.CouponRefresh(position - 1));

                        // The reload that follows asks again for whatever page getPageNumber
                        // reports now.
                        showToast(ResourceUtil.getString(R.string.receive_success));
                        // 重新请求接口
                        loadCanReceiveCoupons();
                    } else {
                        // Any other code leaves the list untouched and shows the message
                        // ResponseMessages builds from the code and the server text.
                        ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(t.getCode(), t.getMessage()));
                    }
                }

                @Override
                public void onFailure() {
                    // On a transport failure nothing is removed; only the network error and the
                    // end of loading are shown.
                    showNetError();
                    view.hideLoading();
                }
            });
        }

        // 优惠券
        if (view instanceof CouponView) {
            // For a CouponView a successful claim only calls setCouponCount(position); no reload
            // and no bus event follow.
            HttpClient.request("/user/receiveUserCoupon", RequestParams.buildCoupon(id), ResultBean.class, new HttpCallback<ResultBean>() {
                @Override
                public void onSuccess(ResultBean t) {
                    view.hideLoading();
                    if (t.getCode() == 200) {
                        // 刷新列表
                        ((CouponView) view).setCouponCount(position);

                        showToast(ResourceUtil.getString(R.string.receive_success));
                    } else {
                        // 异常状态码弹窗
                        ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(t.getCode(), t.getMessage()));
                    }
                }

                @Override
                public void onFailure() {
                    ((CouponView) view).onComplete();
                    showNetError();
                    // Unlike the receive-center failure path, this one also calls onComplete on
                    // the view before the error is shown.
                    view.hideLoading();
                }
            });
        }
    }

    /**
     * 加载可领取优惠券
     */
    public void loadCanReceiveCoupons() {
        // 领券中心
        if (view instanceof CouponReceiveView) {
            // The page requested is whatever getPageNumber returns at call time; the view owns the
            // page counter, and this presenter never changes it.
            HttpClient.request("/getCanReceiveCoupons",
                    RequestParams.buildPageOnly(((CouponReceiveView) view).getPageNumber(), ""),
                    CouponReceiveListBean.class, new HttpCallback<CouponReceiveListBean>() {
                        @Override
                        public void onSuccess(CouponReceiveListBean t) {
                            view.hideLoading();
                            // A 200 response with null data only hides the loader. Any other code
                            // stops the refresh animation when page 1 was requested, or the
                            // load-more animation otherwise.
                            if (t.getCode() == 200) {
                                // Page 1 replaces the whole list, and if total equals the size of
                                // this first batch (total 8 with 8 items), showNoMoreData is
                                // called. Later pages pass the whole data object to
                                // showReceivePage.
                                if (t.getData() != null) {
                                    // 第一页
                                    if (((CouponReceiveView) view).getPageNumber() == 1) {
                                        // 刷新列表
                                        ((CouponReceiveView) view).showReceiveList(t.getData().getResult());
                                        // 数值一致，所有数据已全部显示
                                        if (t.getData().getTotal() == t.getData().getResult().size()) {
                                            ((CouponReceiveView) view).showNoMoreData();
                                        }
                                    } else {
                                        ((CouponReceiveView) view).showReceivePage(t.getData());
                                    }
                                }
                            } else {
                                // 请求错误时需要关闭刷新动画
                                if (((CouponReceiveView) view).getPageNumber() == 1) {
                                    ((CouponReceiveActivity) view).getRefreshLayout().finishRefresh();
                                } else {
                                    ((CouponReceiveActivity) view).getRefreshLayout().finishLoadMore();
                                }

                                // The error toast is skipped when the view also implements
                                // CouponView.
                                if (!(view instanceof CouponView)) {
                                    // 异常状态码弹窗
                                    ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(t.getCode(), t.getMessage()));
                                }
                            }
                        }

                        @Override
                        public void onFailure() {
                            // These casts require the attached CouponReceiveView to be a
                            // CouponReceiveActivity; any other implementation throws
                            // ClassCastException here.
                            if (((CouponReceiveView) view).getPageNumber() == 1) {
                                ((CouponReceiveActivity) view).getRefreshLayout().finishRefresh();
                            } else {
                                ((CouponReceiveActivity) view).getRefreshLayout().finishLoadMore();
                            }

                            // This follows the same rule as the toast for error codes: a view that
                            // is also a CouponView gets no network error.
                            if (!(view instanceof CouponView)) {
                                showNetError();
                            }

                            view.hideLoading();
                        }
                    });
        }

        // 优惠券
        if (view instanceof CouponView) {
            // A CouponView always receives just the first page; it has no paging.
            HttpClient.request("/getCanReceiveCoupons",
                    RequestParams.buildPageOnly(1, ""),
                    CouponReceiveListBean.class, new HttpCallback<CouponReceiveListBean>() {
                        @Override
                        public void onSuccess(CouponReceiveListBean t) {
                            view.hideLoading();

                            // A non-200 code hands showCoupons a null list, just as a failed
                            // request does, so the view must accept null. A 200 response must
                            // carry non-null data, because getResult is read from it directly.
                            if (t.getCode() == 200) {
                                ((CouponView) view).showCoupons(t.getData().getResult());
                            } else {
                                ((CouponView) view).showCoupons((List) null);
                            }
                        }

                        @Override
                        public void onFailure() {
                            ((CouponView) view).showCoupons((List) null);

                            view.hideLoading();
                        }
                    });
        }
    }

    /**
     * 加载优惠券信息
     */
    public void loadMyCoupons() {
        if (view instanceof CouponListView) {
            // The request asks for getPage() + 1, so a view that reports 0 gets server page 1.
            // Both numbers are passed to RequestParams.buildCommentList as strings.
            HttpClient.request("/user/queryCouponList",
                    RequestParams.buildCommentList(((CouponListView) view).getPage() + 1 + "", ((CouponListView) view).getPageSize() + ""),
                    MyCouponBean.class,
                    new HttpCallback<MyCouponBean>() {
                        @Override
                        public void onSuccess(MyCouponBean t) {
                            view.hideLoading();
                            if (t.getCode() == 200) {
                                // An empty result calls showEmpty on any page, even after earlier
                                // pages have loaded.
                                if (t.getData().getResult().size() < 1) {
                                    ((CouponListView) view).showEmpty();
                                } else {
                                    if (((CouponListView) view).getPageSize() == 1) {
                                        ((CouponListView) view).showCouponsFirstPage(t.getData().getResult(), t.getData().getTotal());
                                    } else {
                                        ((CouponListView) view).appendCoupons(t.getData().getResult(), t.getData().getTotal());
                                    }
                                }
                            } else {
                                ((CouponListView) view).stopLoading();
                                // Error codes end the view's loading state and show the mapped
                                // message through the presenter's own showToast.
                                showToast(ResponseMessages.getErrorMessage(t.getCode(), t.getMessage()));
                            }
                        }

                        @Override
                        public void onFailure() {
                            // A network failure ends both the loading indicator and the view's own
                            // loading state.
                            showNetError();
                            view.hideLoading();
                            ((CouponListView) view).stopLoading();
                        }
                    });
        }
    }

    public void loadOrderStatus() {
        // Nothing is requested when no user is logged in, because the request is built from
        // getUserId().
        if (!UserSession.isLoggedIn())
            return;
        HttpClient.request("/user/getOrderStatusByUserId", RequestParams.buildTokenStatus(getUserId()), OrderStatusBean.class, new HttpCallback<OrderStatusBean>() {
            @Override
            public void onSuccess(OrderStatusBean t) {
                // The view type is checked only when the response arrives, so any other view
                // attached at that moment ignores the result; failures are dropped without
                // feedback.
                if (view instanceof CouponView && t.getCode() == 200) {
                    ((CouponView) view).showOrderStatus(t);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

}
