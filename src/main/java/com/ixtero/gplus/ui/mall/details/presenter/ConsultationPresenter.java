/*
 * Serves two kinds of view with one presenter: a ConsultationListView gets a paged list of
 * consultations for a product, and a ProductView can submit a new consultation. Each public method
 * checks the attached view's type and does nothing if it doesn't match, so the same instance can
 * sit on either screen. Attaching a list view triggers the first load immediately. A successful
 * submit broadcasts a refresh event on RxBus for any other listener.
 */
package com.ixtero.gplus.ui.mall.details.presenter;

import android.app.Activity;

import com.ixtero.gplus.R;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.bean.ConsulationBean;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.mvp.BaseView;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.ui.mall.details.view.ConsultationListView;
import com.ixtero.gplus.ui.mall.details.view.ProductView;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.net.request.RequestParams;
import com.ixtero.common.util.ToastUtil;

public class ConsultationPresenter extends BasePresenter<BaseView> {

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // Only list views load on attach; a ProductView waits for an explicit submitConsultation
        // call.
        if (view instanceof ConsultationListView)
            loadConsultations();
    }

    public void loadConsultations() {
        if (view instanceof ConsultationListView) {
            // Product id and page number are read from the view at call time, so the view must
            // advance its page number before calling again for the next page.
            SecondaryServerRequest.post("/getConsultationList",
                    RequestParams.buildGoodComments(((ConsultationListView) view).getProductId(),
                            ((ConsultationListView) view).getPageNumber()), ConsulationBean.class, new HttpCallback<ConsulationBean>() {

                        @Override
                        public void onSuccess(ConsulationBean result) {
                            view.hideLoading();
                            if (result.getCode() == 200) {
                                // Page 1 replaces the shown list and any later page appends; for
                                // example, page 3 passes its results and the total to
                                // appendConsultations. The page is read again here, so a change
                                // while the request runs decides which path is taken.
                                if (((ConsultationListView) view).getPageNumber() == 1) {
                                    ((ConsultationListView) view).showConsultations(result.getData().getResult(), result.getData().getTotal());
                                } else {
                                    ((ConsultationListView) view).appendConsultations(result.getData().getResult(), result.getData().getTotal());
                                }
                            } else {
                                // A non-200 code keeps the current list and only shows the mapped
                                // server message, using the application context.
                                ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(result.getCode(), result.getMessage()));
                            }
                        }

                        @Override
                        public void onFailure() {
                            // On transport failure the network error toast is shown before loading
                            // is hidden.
                            showNetError();
                            view.hideLoading();
                        }
                    });
        }
    }

    public void submitConsultation() {
        if (view instanceof ProductView) {
            // Casts the view to Activity for the request, so a ProductView used here must also be
            // an Activity. The body carries the view's disc id, its keyword and the current user
            // id.
            SecondaryServerRequest.post((Activity) view, "/user/insertConsultation",
                    RequestParams.buildSendMessage(((ProductView) view).getDiscId(), ((ProductView) view).getKeyword(),
                            getUserId()), ResultBean.class, new HttpCallback<ResultBean>() {

                        @Override
                        public void onSuccess(ResultBean result) {
                            view.hideLoading();
                            if (result.getCode() == 200) {
                                // Broadcasts ConsulationRefresh before the toast and
                                // onCommentSuccess, so any subscriber learns of the new entry.
                                RxBus.get().send(new BusEvent.ConsulationRefresh());
                                showToast(ResourceUtil.getString(R.string.submit_success));
                                ((ProductView) view).onCommentSuccess();
                            } else {
                                ToastUtil.show(GPlusApp.getContext(),
                                        ResponseMessages.getErrorMessage(result.getCode(), result.getMessage()));
                            }
                        }

                        @Override
                        public void onFailure() {
                            showNetError();
                            view.hideLoading();
                        }
                    });
        }
    }


}
