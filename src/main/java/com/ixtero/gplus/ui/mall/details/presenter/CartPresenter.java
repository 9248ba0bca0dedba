/*
 * Talks to the cart endpoints of the secondary server. A static call adds one goods spec to the
 * cart and reports the outcome through toasts and an optional ActionCallback. loadCart fetches the
 * whole cart and hands it to the attached CarResultView. The add call needs no attached view, so
 * any Activity can use it, while loadCart relies on the view set by attachView and hides its
 * loading state on every path.
 */
package com.ixtero.gplus.ui.mall.details.presenter;

import android.app.Activity;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.MvpBaseActivity;
import com.ixtero.gplus.bean.CarResultBean;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.mvp.ActionCallback;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.details.view.CarResultView;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.net.request.RequestParams;
import com.ixtero.common.util.ToastUtil;

public class CartPresenter extends BasePresenter<CarResultView> {
    @Override
    public void attachView(CarResultView view) {
        super.attachView(view);
    }

    /**
     * 添加进入购物车
     *
     * @param showToast 是否显示成功
     */
    public static void addGoodsCart(final Activity activity, String token, String goodsId, String specId, int amount,
                                    final int showToast, String type, String batchCode,
                                    final ActionCallback callback) {
        // Static so callers without a presenter instance can add to the cart. The request body is
        // built from every argument, including the showToast flag and batchCode, and the parsed
        // ResultBean drives the callback below.
        SecondaryServerRequest.post(activity, "/user/cart/addGoodsCart", RequestParams.buildCartItemNoBatch(token, goodsId, specId, amount, showToast, type, batchCode), ResultBean.class,
                new HttpCallback<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        // Only code 200 counts as success; any other code goes to the failure
                        // branch even though the HTTP call itself completed.
                        if (result.getCode() == 200) {
                            // The success toast appears only when showToast equals 1, so 0 or any
                            // other value adds silently.
                            if (showToast == 1 && activity != null)
                                ToastUtil.show(activity, "添加成功！");
                            if (callback != null) callback.onSuccess();
                        } else {
                            // Hides the loading indicator only when the caller is an
                            // MvpBaseActivity; other activities keep whatever loading UI they
                            // showed.
                            if (activity instanceof MvpBaseActivity)
                                ((MvpBaseActivity) activity).hideLoading();
                            // Shows the server's mapped error text first and then the generic
                            // failure toast, so the user sees two messages in that order.
                            ToastUtil.show(activity,
                                    ResponseMessages.getErrorMessage(result.getCode(), result.getMessage()));
                            if (activity != null) ToastUtil.show(activity, "添加失败");
                            // The callback gets onFailure both for a non-200 code here and for a
                            // transport failure below, so callers cannot tell the two apart.
                            if (callback != null) callback.onFailure();
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (activity instanceof MvpBaseActivity)
                            ((MvpBaseActivity) activity).hideLoading();
                        // Transport failure follows the same sequence as a non-200 code, but the
                        // first toast is the generic network error string instead of a server
                        // message.
                        ToastUtil.show(activity, ResourceUtil.getString(R.string.net_error));
                        if (activity != null) ToastUtil.show(activity, "添加失败");
                        if (callback != null) callback.onFailure();
                    }
                });
    }

    /**
     * Posts an empty parameter string, so no user, token or goods id is passed from this method.
     */
    public void loadCart() {
        SecondaryServerRequest.post("/user/cart/findAllCart", "", CarResultBean.class, new HttpCallback<CarResultBean>() {
            @Override
            public void onSuccess(CarResultBean result) {
                // Every branch of this callback ends in hideLoading; only a 200 response also
                // passes the cart to the view.
                if (result.getCode() == 200) {
                    view.showCarResult(result);
                    view.hideLoading();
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
