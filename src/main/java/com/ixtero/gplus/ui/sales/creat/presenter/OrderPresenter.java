/*
 * Serves a ScanView with two requests: looking up a product by a scanned code and creating an
 * order. Each request shows loading first and hides it in both callbacks. A failure or a non-200
 * order response shows a message.
 */
package com.ixtero.gplus.ui.sales.creat.presenter;

import com.ixtero.gplus.bean.BaseBean;
import com.ixtero.gplus.bean.SaleScanBean;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.sales.creat.view.ScanView;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.net.request.RequestParams;

public class OrderPresenter extends BasePresenter<ScanView> {
    /**
     * 扫描二维码查询
     */
    public void queryProductByCode(final String code) {
        view.showLoading();
        SecondaryServerRequest.get("/market/product/code", RequestParams.buildSmField(code), SaleScanBean.class, new HttpCallback<SaleScanBean>() {
            @Override
            public void onSuccess(SaleScanBean data) {
                view.hideLoading();
                // The scanned code is passed back with the data so the view can link the result to
                // the code that produced it.
                view.showScanResult(data.getData(), code);
            }

            @Override
            public void onFailure() {
                view.showMessage("查询信息失败");
                view.hideLoading();
            }
        });
    }

    /**
     * 保存订单
     */
    public void createOrder(String json, String[] params) {
        view.showLoading();
        SecondaryServerRequest.getWithParams("/market/order/create",
                RequestParams.buildJsonPayload(json), params, BaseBean.class,
                new HttpCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {
                        view.hideLoading();
                        // Any code other than 200 shows a message so the user knows the order was
                        // not created.
                        if (data.getCode() == 200) {
                            // The scan dialog is closed only on success, so after a failure it
                            // stays open and the user can retry.
                            view.hideScanDialog();
                        } else {
                            view.showMessage("上存失败");
                        }
                    }

                    @Override
                    public void onFailure() {
                        // A failed request shows the same message as a rejected order, so the user
                        // sees one outcome for both.
                        view.showMessage("上存失败");
                        view.hideLoading();
                    }
                });
    }
}
