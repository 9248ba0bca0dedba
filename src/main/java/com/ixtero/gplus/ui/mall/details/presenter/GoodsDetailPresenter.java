/*
 * Drives the main product detail screen. Attaching the view fetches the product details at once,
 * and separate calls load consultations, evaluations and the cart. The view's keyword serves as
 * the product key for details, consultations and evaluations. The cart call either passes the
 * whole cart to the view or reduces it to a single item count for a badge.
 */
package com.ixtero.gplus.ui.mall.details.presenter;

import android.app.Activity;

import com.ixtero.gplus.bean.CarResultBean;
import com.ixtero.gplus.bean.ConsulationBean;
import com.ixtero.gplus.bean.EvaluateListBean;
import com.ixtero.gplus.bean.GoodsCartListBean;
import com.ixtero.gplus.bean.ProductDetailBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.details.view.ProductDetailView;
import com.ixtero.net.request.RequestParams;

import java.util.List;

public class GoodsDetailPresenter extends BasePresenter<ProductDetailView> {

    @Override
    public void attachView(ProductDetailView view) {
        super.attachView(view);
        // The detail request starts during attach, so the view's keyword and page number must be
        // set before the presenter is attached.
        loadGoodsDetail(view.getKeyword());
    }

    public void loadConsultations() {
        // Requests the first page only, with the view's keyword as the product id.
        SecondaryServerRequest.post("/getConsultationList", RequestParams.buildGoodComments(view.getKeyword(), 1), ConsulationBean.class, new HttpCallback<ConsulationBean>() {
            @Override
            public void onSuccess(ConsulationBean result) {
                view.hideLoading();
                if (result.getCode() == 200) {
                    view.showConsultation(result.getData());
                }
            }

            @Override
            public void onFailure() {
                view.hideLoading();
            }
        });
    }

    public void loadEvaluations() {
        SecondaryServerRequest.post("/getEvaluateList",
                RequestParams.buildGoodsComments(view.getKeyword(), 1), EvaluateListBean.class, new HttpCallback<EvaluateListBean>() {
                    @Override
                    public void onSuccess(EvaluateListBean consulationBean) {
                        view.hideLoading();
                        // Only a 200 reply passes the evaluation list on; loading is hidden in
                        // every case.
                        if (consulationBean.getCode() == 200) view.showEvaluateList(consulationBean);
                    }

                    @Override
                    public void onFailure() {
                        view.hideLoading();
                    }
                });
    }

    public void loadGoodsDetail(String keyword) {
        // Casts the view to Activity for the request, so a ProductDetailView attached here must be
        // an Activity.
        SecondaryServerRequest.post((Activity) view, "/goodsdetails", RequestParams.buildSpikeId(keyword, view.getPageNumber()), ProductDetailBean.class, new HttpCallback<ProductDetailBean>() {

            @Override
            public void onSuccess(ProductDetailBean result) {
                // setFavorite gets true whenever the detail could not be loaded (a non-200 code or
                // a transport failure) and false on success, and it is called before any detail is
                // shown.
                view.setFavorite(result.getCode() != 200);
                if (result.getCode() == 200)
                    view.showProductDetail(result.getData());
            }

            @Override
            public void onFailure() {
                view.setFavorite(true);
            }
        });
    }

    public void loadCartCount(final boolean showCar) {
        // Sends the same empty-parameter cart request as CartPresenter.loadCart; showCar chooses
        // between showing the cart and only counting it.
        SecondaryServerRequest.post("/user/cart/findAllCart", "", CarResultBean.class, new HttpCallback<CarResultBean>() {
            @Override
            public void onSuccess(CarResultBean result) {
                if (result.getCode() == 200) {
                    if (showCar) {
                        view.showCarResult(result);
                        view.hideLoading();
                    } else {
                        // Sums getCount over every item in every group. For example, one group
                        // with counts 2 and 3 plus another with 1 gives a badge of 6. Each group's
                        // goods list must be non-null.
                        int count = 0;
                        for (int i = 0; i < result.getData().size(); i++) {
                            CarResultBean.DataBean bean = result.getData().get(i);
                            List<GoodsCartListBean> lists = bean.getGoodsCartList();
                            for (int j = 0; j < lists.size(); j++) {
                                GoodsCartListBean goodsCartListBean = lists.get(j);
                                count += goodsCartListBean.getCount();
                            }
                        }
                        // This badge branch does not call hideLoading, unlike the showCar branch.
                        view.setBadgeCount(count);
                    }
                } else {
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure() {
                view.hideLoading();
            }
        });
    }

}
