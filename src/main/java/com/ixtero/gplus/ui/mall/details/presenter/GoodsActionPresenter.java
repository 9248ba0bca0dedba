/*
 * Handles the actions and side data of a product purchase screen: favorite toggling, coupons,
 * delivery addresses, consultations, freight, combinations and group-buy lists. Each of these is
 * one request to the secondary server whose reply is pushed into the attached PurchaseView.
 * Attaching the view starts the consultation and coupon loads at once, so the view must be able to
 * give its product id by then. The methods share only the view and the user id from the base
 * presenter, and none waits on another.
 */
package com.ixtero.gplus.ui.mall.details.presenter;

import com.ixtero.gplus.R;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.bean.AddressListBean;
import com.ixtero.gplus.bean.CollectionBrowserBean;
import com.ixtero.gplus.bean.ConsulationBean;
import com.ixtero.gplus.bean.DeatailCombinationBean;
import com.ixtero.gplus.bean.GoodGroupListBean;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.bean.ShippingPriceResult;
import com.ixtero.gplus.bean.ShopDetailCouponBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.details.view.PurchaseView;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.net.request.ApiConfig;
import com.ixtero.net.request.RequestParams;
import com.ixtero.common.util.ToastUtil;

public class GoodsActionPresenter extends BasePresenter<PurchaseView> {

    @Override
    public void attachView(PurchaseView view) {
        super.attachView(view);
        // Both requests start back to back and read view.getProductId(). The first coupon load
        // passes loadMore false, so an empty reply can trigger view.reload().
        loadConsultations();
        loadCoupons(false);
    }

    public void cancelFavorite(String id) {
        // The cancel reply is parsed as CollectionBrowserBean, but only its code and message are
        // read here.
        SecondaryServerRequest.post("/favorite/cancel/goods", RequestParams.buildGoodsList(id),
                CollectionBrowserBean.class, new HttpCallback<CollectionBrowserBean>() {

                    @Override
                    public void onSuccess(CollectionBrowserBean result) {
                        view.hideLoading();
                        if (result.getCode() == 200) {
                            showToast(ResourceUtil.getString(R.string.canel_favorite_success));
                            // The view is set to not collected only after code 200; a failed
                            // cancel leaves the previous state.
                            view.setCollected(false);
                        } else {
                            // Errors here go through the presenter's showToast, while addFavorite
                            // uses ToastUtil with the app context.
                            showToast(ResponseMessages.getErrorMessage(result.getCode(), result.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.hideLoading();
                        showToast(ResourceUtil.getString(R.string.net_error));
                    }
                });
    }

    public void addFavorite(String id) {
        SecondaryServerRequest.post("/favorite/add/goods", RequestParams.buildGoodDetail(id), ResultBean.class, new HttpCallback<ResultBean>() {

            @Override
            public void onSuccess(ResultBean result) {
                view.hideLoading();
                if (result.getCode() == 200) {
                    showToast(ResourceUtil.getString(R.string.add_favorite_success));
                    // setCollected(true) follows the success toast and happens only on code 200.
                    view.setCollected(true);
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

    public void loadCoupons(final boolean loadMore) {
        // loadMore does not change the request; it only decides what happens when the reply has no
        // data.
        SecondaryServerRequest.post("/getGoodsDetailsCoupons", RequestParams.buildGoodsOnly(view.getProductId()), ShopDetailCouponBean.class, new HttpCallback<ShopDetailCouponBean>() {

            @Override
            public void onSuccess(ShopDetailCouponBean result) {
                view.hideLoading();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        // Non-null data is given to both appendCoupons and showCoupons, in that
                        // order.
                        view.appendCoupons(result.getData());
                        view.showCoupons(result.getData());
                    } else {
                        // Null data triggers view.reload() only on a first load; a load-more with
                        // no data does nothing more. A non-200 code does nothing beyond hiding
                        // loading.
                        if (!loadMore) view.reload();
                    }
                }
            }

            @Override
            public void onFailure() {
                view.hideLoading();
            }
        });
    }

    public void loadAddresses(final boolean show) {
        // The show flag is passed untouched to showAddress, so the view decides what to do with
        // the list. Failures and non-200 codes are ignored, and loading is not hidden here.
        SecondaryServerRequest.post("/user/addressList", RequestParams.buildUserQuery(getUserId()), AddressListBean.class, new HttpCallback<AddressListBean>() {

            @Override
            public void onSuccess(AddressListBean result) {
                if (result.getCode() == 200) view.showAddress(result, show);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public void loadConsultations() {
        // Always asks for page 1 of the product's consultations.
        SecondaryServerRequest.post("/getConsultationList",
                RequestParams.buildGoodComments(view.getProductId(), 1), ConsulationBean.class, new HttpCallback<ConsulationBean>() {

                    @Override
                    public void onSuccess(ConsulationBean result) {
                        view.hideLoading();
                        if (result.getCode() == 200) view.showConsultation(result.getData());
                    }

                    @Override
                    public void onFailure() {
                        view.hideLoading();
                    }
                });
    }

    public void loadFreight(String productId, String areaId) {
        // The goods string pairs the product id with 1, so id 42 becomes "42=1", and it is sent
        // together with the area id.
        SecondaryServerRequest.post("/getGoodListFreightByIdsAndAreaId",
                RequestParams.buildShippingSelect(areaId, productId + "=1"), ShippingPriceResult.class, new HttpCallback<ShippingPriceResult>() {

                    @Override
                    public void onSuccess(ShippingPriceResult result) {
                        if (result.getCode() == 200) {
                            view.showPrice(result.getData());
                        } else {
                            // A non-200 reply shows a price of 0.0, while a transport failure
                            // leaves the shown price unchanged.
                            view.showPrice(0.0);
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    // 领取优惠券
    public void receiveCoupon(String discountCouponId) {
        SecondaryServerRequest.post("/user/receiveUserCoupon",
                RequestParams.buildCoupon(discountCouponId), ResultBean.class, new HttpCallback<ResultBean>() {

                    @Override
                    public void onSuccess(ResultBean result) {
                        view.hideLoading();
                        if (result.getCode() == 200) {
                            // Passes null to appendCoupons rather than a fresh list; no coupon
                            // reload is requested here.
                            view.appendCoupons(null);
                            showToast(ResourceUtil.getString(R.string.receive_success));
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

    public void loadCombinations(String spuId) {
        // Combination and group lookups use paths from ApiConfig and send only the spu id; both
        // hide loading whatever the outcome.
        SecondaryServerRequest.post(ApiConfig.combinedSearchPath, RequestParams.buildGoodsIdOnly(spuId), DeatailCombinationBean.class, new HttpCallback<DeatailCombinationBean>() {

            @Override
            public void onSuccess(DeatailCombinationBean result) {
                view.hideLoading();
                if (result.getCode() == 200) {
                    view.showCombination(result.getData());
                }
            }

            @Override
            public void onFailure() {
                view.hideLoading();
            }
        });
    }

    public void loadGroups(String spuId) {
        SecondaryServerRequest.post(ApiConfig.groupByGoodsPath, RequestParams.buildGoodsIdOnly(spuId), GoodGroupListBean.class, new HttpCallback<GoodGroupListBean>() {

            @Override
            public void onSuccess(GoodGroupListBean result) {
                view.hideLoading();
                if (result.getCode() == 200) {
                    // Passes the whole GoodGroupListBean, not just its data, and does so only on
                    // code 200.
                    view.showGroupList(result);
                }
            }

            @Override
            public void onFailure() {
                view.hideLoading();
            }
        });
    }
}
