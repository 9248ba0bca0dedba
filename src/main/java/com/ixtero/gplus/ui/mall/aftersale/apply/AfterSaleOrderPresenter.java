/*
 * Pages the after-sale order list for the view's current tab and keeps the accumulated rows in
 * memory for the view to read through getOrders(). pageNo and orders persist between calls: a
 * refresh restarts at page 1, and each successful load advances pageNo. After each successful
 * load, the view's tab is set to 3 or 2 by comparing pageNo with the server total. A non-zero code
 * shows the message and sets tab 4.
 */
package com.ixtero.gplus.ui.mall.aftersale.apply;

import com.ixtero.net.request.RequestParams;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.bean.AfterApplyBean;
import com.ixtero.gplus.http.HttpClient;
import com.ixtero.gplus.ui.mall.aftersale.contract.AfterSaleRecordView;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleOrderPresenter extends BasePresenter<AfterSaleRecordView> {
    /**
     * Next page to request; starts at 1 and only moves forward on a zero-code response.
     */
    private int pageNo = 1;
    /**
     * 总页数
     */
    private int totalCount;
    /**
     * Rows shown by the view; this same list instance is returned by getOrders(), so the view sees
     * later additions and clears.
     */
    private List<AfterApplyBean.DataBean.OrdersBean> orders = new ArrayList<>();

    public List<AfterApplyBean.DataBean.OrdersBean> getOrders() {
        return orders;
    }

    /**
     * 申请售后记录
     *
     * @param isShowLoading 是否显示加载
     */
    public void loadOrders(final boolean isRefresh, boolean isShowLoading) {
        if (isRefresh) {
            pageNo = 1;
        }
        if (isShowLoading) {
            view.showLoading();
        }
        HttpClient.post("/index.php/app/aftersales/afterlist",
                RequestParams.buildOrderList(pageNo, view.getTab()),

                AfterApplyBean.class,
                new HttpCallback<AfterApplyBean>() {
                    @Override
                    public void onSuccess(AfterApplyBean afterRecordBean) {
                        view.showContent();
                        view.hideLoading();
                        view.setLoadingMore(false);
                        if (afterRecordBean.getCode() == 0) {
                            totalCount = afterRecordBean.getData().getPager().getTotal();
                            List<AfterApplyBean.DataBean.OrdersBean> beans = afterRecordBean.getData().getOrders();
                            if (beans != null && beans.size() > 0) {
                                // The old rows are cleared only when the refresh returned rows, so
                                // a refresh with an empty or null result keeps the previous orders
                                // on screen.
                                if (isRefresh) {
                                    orders.clear();
                                }
                                orders.addAll(beans);
                            }
                            pageNo++;
                            // pageNo has already been incremented, e.g. after loading page 1 with
                            // a total of 3 pageNo is 2 and the tab becomes 3; with a total of 1 it
                            // becomes 2.
                            view.setTab(pageNo <= totalCount ? 3 : 2);
                            view.showRecordError();
                        } else {
                            view.showMessage(afterRecordBean.getMessage());
                            view.setTab(4);
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.showContent();
                        view.hideLoading();
                        // Failure leaves pageNo unchanged, so the next call requests the same page
                        // again.
                        view.setLoadingMore(true);
                    }
                });
    }

}
