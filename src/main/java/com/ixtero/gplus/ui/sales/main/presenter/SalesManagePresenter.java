/*
 * Fetches the sales home data from the server and hands it to SalesView. loadSalesInfo shows
 * loading and issues the request; on success it hides loading and passes the seller and store
 * fields plus the formatted totals, and on failure it shows an error message.
 */
package com.ixtero.gplus.ui.sales.main.presenter;

import com.ixtero.gplus.bean.SalesHomeBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.sales.main.view.SalesView;

public class SalesManagePresenter extends BasePresenter<SalesView> {

    public void loadSalesInfo() {
        view.showLoading();
        SecondaryServerRequest.get("/market/sale/query/manage", "", SalesHomeBean.class, new HttpCallback<SalesHomeBean>() {
            @Override
            public void onSuccess(SalesHomeBean salesHomeBean) {
                view.hideLoading();
                SalesHomeBean.DataBean data = salesHomeBean.getData();
                // Money is formatted to two decimals, e.g. 1234.5 becomes "1234.50".
                view.showSalesInfo(data.getFullName(), data.getId(), data.getStoreName(),
                        data.getMobileNumber(), String.format("%.2f", data.getSaleBase().getSalesMoney()),
                        data.getSaleBase().getSalesTotal(), data.getStoreId());
            }

            @Override
            public void onFailure() {
                view.showMessage("查询信息失败");
                view.hideLoading();
            }
        });
    }

}
