package com.ixtero.gplus.ui.sales.creat.presenter;

import com.ixtero.gplus.bean.BaseBean;
import com.ixtero.gplus.bean.SaleScanBean;
import com.ixtero.gplus.core.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.sales.creat.view.ScanView;
import com.ixtero.gplus.core.BasePresenter;
import com.ixtero.net.request.RequestParams;

public class OrderPresenter extends BasePresenter<ScanView> {
    /**
     * 扫描二维码查询
     */
    public void queryProductByCode(final String code) {
        mView.showLoading();
        SecondaryServerRequest.get("/market/product/code", RequestParams.buildSmField(code), SaleScanBean.class, new HttpCallback<SaleScanBean>() {
            @Override
            public void onSuccess(SaleScanBean data) {
                mView.hideLoading();
                // The scanned code is passed back with the result so the view can tell which scan
                // it belongs to.
                mView.showScanResult(data.getData(), code);
            }

            @Override
            public void onFailure() {
                mView.showMessage("查询信息失败");
                mView.hideLoading();
            }
        });
    }

    /**
     * 保存订单
     */
    public void createOrder(String json, String[] params) {
        mView.showLoading();
        SecondaryServerRequest.getWithParams("/market/order/create",
                RequestParams.buildJsonPayload(json), params, BaseBean.class,
                new HttpCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {
                        mView.hideLoading();
                        // Any code other than 200 only hides the spinner and shows no message, so
                        // the view cannot tell that the order was not created.
                        if (data.getCode() == 200) {
                            mView.onOrderCreated();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mView.showMessage("上存失败");
                        mView.hideLoading();
                    }
                });
    }
}
