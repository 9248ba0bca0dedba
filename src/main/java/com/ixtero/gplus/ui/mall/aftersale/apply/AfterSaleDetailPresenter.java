/*
 * Loads one after-sale application's detail as soon as a view attaches and hands the returned item
 * to that view. The request is keyed by the view's apply id and tied to the view as an Activity. A
 * zero response code counts as success; any other code shows the server message. Refreshing is
 * turned off on success.
 */
package com.ixtero.gplus.ui.mall.aftersale.apply;

import android.app.Activity;

import com.ixtero.net.request.RequestParams;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.bean.AfterRecordDetailBean;
import com.ixtero.gplus.http.HttpClient;
import com.ixtero.gplus.ui.mall.aftersale.contract.AfterSaleReturnView;

public class AfterSaleDetailPresenter extends BasePresenter<AfterSaleReturnView> {
    @Override
    public void attachView(AfterSaleReturnView view) {
        super.attachView(view);
        // Loading starts here, so the view must already answer getApplyId() when it is attached.
        loadDetail();
    }

    /**
     * 加载售后详情页
     */
    public void loadDetail() {
        // Casting the view to Activity requires every AfterSaleReturnView given to this presenter
        // to be an Activity, or the call throws ClassCastException.
        HttpClient.postFormForActivity((Activity) view,
                "/index.php/app/aftersales/details",
                RequestParams.buildReturnDetail(view.getApplyId()),
                AfterRecordDetailBean.class, new HttpCallback<AfterRecordDetailBean>() {
                    @Override
                    public void onSuccess(AfterRecordDetailBean detailBean) {
                        view.setRefreshing(false);
                        if (detailBean.getCode() == 0) {
                            view.showReturnItem(detailBean.getData().getReturn_item());
                        } else {
                            view.showMessage(detailBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.setRefreshing(true);
                    }
                });
    }

}
