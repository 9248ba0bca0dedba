/*
 * Sends three evaluation requests to the secondary server and routes each response to the attached
 * view: submitting an evaluation, fetching one evaluation's detail, and fetching a page of the
 * user's evaluations. Each public method first checks which view interface is attached, so a call
 * made while another kind of view is attached sends nothing. Each callback hides the loading state
 * and treats code 200 as success. Any other code shows a toast with the text that ResponseMessages
 * picks for that code and message, and a network failure shows a network error. Detail views start
 * their load as soon as they are attached.
 */
package com.ixtero.gplus.ui.mall.evaluation.presenter;

import android.app.Activity;

import com.ixtero.common.util.ToastUtil;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.bean.EvaluateDetailBean;
import com.ixtero.gplus.bean.HasEvaluatedBean;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.BaseView;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.ui.mall.evaluation.view.EvaluateDetailView;
import com.ixtero.gplus.ui.mall.evaluation.view.EvaluatedListView;
import com.ixtero.gplus.ui.mall.evaluation.view.InsertEvaluateView;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.net.request.RequestParams;

/**
 * Presenter of all evaluate operations
 */
public class EvaluatePresenter extends BasePresenter<BaseView> {

    /**
     * Only detail views load on attach; list and submit screens trigger their requests through
     * loadEvaluateList and insertEvaluate.
     */
    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        if (baseView instanceof EvaluateDetailView){
            loadEvaluateDetail();
        }
    }

    /**
     * Commit evaluate to server
     * */
    public void insertEvaluate() {
        if (view instanceof InsertEvaluateView) {
            // The request body is whatever params the view builds in getEvaluateParams, posted
            // unchanged.
            SecondaryServerRequest.post("/user/insertEvaluate", ((InsertEvaluateView) view).getEvaluateParams(), ResultBean.class, new HttpCallback<ResultBean>() {
                @Override
                public void onSuccess(ResultBean result) {
                    view.hideLoading();
                    // On success, order lists are notified and the success message is shown before
                    // the screen closes; the cast means the InsertEvaluateView must be an Activity
                    // or a ClassCastException is thrown.
                    if (result.getCode() == 200) {
                        sendOrderRefreshEvent();
                        showSubmitSuccess();
                        ((Activity)view).finish();
                    } else {
                        ToastUtil.showToast(GPlusApp.getContext(), ResponseMessages.getErrorMessage(result.getCode(), result.getMessage()));
                    }
                }

                // A failed submit leaves the screen open with its input in place.
                @Override
                public void onFailure() {
                    showNetError();
                    view.hideLoading();
                }
            });
        }
    }

    /**
     * Notify order lists to refresh their data
     * */
    private void sendOrderRefreshEvent() {
        // Goes out on the shared RxBus, so every subscriber to OrderRefreshEvent receives it.
        RxBus.get().send(new BusEvent.OrderRefreshEvent());
    }

    /**
     * Query evaluate detail
     * */
    public void loadEvaluateDetail() {
        if (view instanceof EvaluateDetailView) {
            // The view supplies one string, which RequestParams.buildIdDetail turns into the
            // request params.
            SecondaryServerRequest.post("/user/evaluateDetails", RequestParams.buildIdDetail(((EvaluateDetailView) view).getEvaluateParams()), EvaluateDetailBean.class, new HttpCallback<EvaluateDetailBean>() {
                @Override
                public void onSuccess(EvaluateDetailBean result) {
                    view.hideLoading();
                    if (result.getCode() == 200) {
                        ((EvaluateDetailView) view).showEvaluateDetail(result);
                    } else {
                        ((EvaluateDetailView) view).hideLoading();
                        ToastUtil.showToast(GPlusApp.getContext(), ResponseMessages.getErrorMessage(result.getCode(), result.getMessage()));
                    }
                }

                @Override
                public void onFailure() {
                    showNetError();
                    view.hideLoading();
                    ((EvaluateDetailView) view).hideLoading();
                }
            });
        }
    }

    /**
     * Query evaluated list
     * */
    public void loadEvaluateList() {
        if (view instanceof EvaluatedListView) {
            // getPage is read here for the request and again in the callback to choose between
            // replacing and appending, so the view's page should not change while the request is
            // in flight.
            SecondaryServerRequest.post("/user/getMyEvaluateListForLogined", RequestParams.buildPageList(((EvaluatedListView) view).getPage()), HasEvaluatedBean.class, new HttpCallback<HasEvaluatedBean>() {
                @Override
                public void onSuccess(HasEvaluatedBean result) {
                    view.hideLoading();
                    if (result.getCode() == 200) {
                        // Page 1 replaces the list and later pages append; for example, getPage()
                        // returning 3 appends the returned rows together with the server's total.
                        if (((EvaluatedListView) view).getPage() == 1) {
                            ((EvaluatedListView) view).showEvaluatedList(result.getData().getEvaluateResult(), result.getData().getTotal());
                            if (result.getData().getTotal() == 0) { //first page loads nothing -> show empty
                                ((EvaluatedListView) view).showEmpty();
                            }
                        } else {
                            ((EvaluatedListView) view).appendEvaluatedList(result.getData().getEvaluateResult(), result.getData().getTotal());
                        }
                    } else {
                        ToastUtil.showToast(GPlusApp.getContext(), ResponseMessages.getErrorMessage(result.getCode(), result.getMessage()));
                        ((EvaluatedListView) view).hideLoading();
                    }
                }

                @Override
                public void onFailure() {
                    showNetError();
                    ((EvaluatedListView) view).hideLoading();
                    view.hideLoading();
                }
            });
        }

    }
}
