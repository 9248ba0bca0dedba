/*
 * Loads one page of product evaluations into the attached EvaluateView, using the view's position
 * as the page number and choosing between a first fill and a later update.
 */
package com.ixtero.gplus.ui.mall.details.presenter;

import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.bean.EvaluateListBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.details.view.EvaluateView;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.net.request.RequestParams;
import com.ixtero.common.util.ToastUtil;

public class EvaluatePresenter extends BasePresenter<EvaluateView> {

    public void loadEvaluatePage(String productId) {
        // productId + "" turns a null id into the text "null"; the page comes from
        // view.getPosition() at call time.
        SecondaryServerRequest.post("/getEvaluateList",
                RequestParams.buildGoodsComments(productId + "", view.getPosition()), EvaluateListBean.class, new HttpCallback<EvaluateListBean>() {

                    @Override
                    public void onSuccess(EvaluateListBean result) {
                        view.hideLoading();
                        if (result.getCode() == 200) {
                            // Position 1 goes to addEvaluate and any other position to
                            // updateEvaluate; the position is read again when the reply arrives.
                            if (view.getPosition() == 1) view.addEvaluate(result.getData());
                            else view.updateEvaluate(result.getData());
                        } else {
                            ToastUtil.show(GPlusApp.getContext(),
                                    ResponseMessages.getErrorMessage(result.getCode(), result.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Transport failure shows the network error before hiding loading, while a
                        // non-200 code hides loading first and then shows the server message.
                        showNetError();
                        view.hideLoading();
                    }
                });
    }

}
