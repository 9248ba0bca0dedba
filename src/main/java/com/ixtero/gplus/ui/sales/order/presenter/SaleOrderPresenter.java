/*
 * Fetches one month's sale orders from the server and keeps the order detail list and the sale
 * base record for the view to read. requestSaleOrder runs asynchronously; its callback updates the
 * stored data and then tells the view to stop loading and redraw, on success and on failure alike.
 */
package com.ixtero.gplus.ui.sales.order.presenter;

import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.bean.SaleOrderAllInfoBean;
import com.ixtero.gplus.bean.SaleOrderBean;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.sales.order.view.SaleOrderView;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.net.request.RequestParams;
import com.ixtero.res.util.Logger;
import com.ixtero.gplus.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SaleOrderPresenter extends BasePresenter<SaleOrderView> {
    final String TAG = SaleOrderPresenter.class.getSimpleName();

    private List<SaleOrderBean> saleOrders = new ArrayList<>();
    private List<SaleOrderAllInfoBean.DataBean.OrderDetailsBean> orderDetails = new ArrayList<>();
    long createdAt = System.currentTimeMillis();
    private SaleOrderAllInfoBean.DataBean.SaleBaseBean saleBase;

    /**
     * Live list, cleared and refilled by each successful response that carries a data block.
     */
    public List<SaleOrderAllInfoBean.DataBean.OrderDetailsBean> getOrderDetails() {
        return orderDetails;
    }

    /**
     * Null until a response supplies one; a later response without it keeps the previous value.
     */
    public SaleOrderAllInfoBean.DataBean.SaleBaseBean getSaleBase() {
        return saleBase;
    }




    public void requestSaleOrder(boolean refresh, String month) {

        SecondaryServerRequest.get("/market/sale/query/order", RequestParams.buildMonthQuery(month), SaleOrderAllInfoBean.class, new HttpCallback<SaleOrderAllInfoBean>() {
            @Override
            public void onSuccess(SaleOrderAllInfoBean data) {
                Logger.i(TAG, "mhc---requestSaleOrder()---" + new Gson().toJson(data, SaleOrderAllInfoBean.class));
                // A missing body or data block leaves the previous details in place; only a
                // present data block clears them, and a null detail list then leaves them empty.
                if (data != null && data.getData() != null) {
                    orderDetails.clear();
                    if (data.getData().getOrderDetails() != null)
                        orderDetails.addAll(data.getData().getOrderDetails());
                    if (data.getData().getSaleBase() != null)
                        saleBase = data.getData().getSaleBase();
                }
                view.setLoading(false);
                view.refresh();
            }

            @Override
            public void onFailure() {
                // Failure keeps the previous data, shows the network error text and still ends the
                // loading state.
                view.showMessage(ResourceUtil.getString(R.string.net_error));
                view.setLoading(false);
                view.refresh();
            }
        });
    }


}
