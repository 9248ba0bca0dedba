/*
 * Presenter for the cart screen. It sends cart, favorite and address requests through
 * SecondaryServerRequest and reports the results to a CartView, or, for the two static methods, to
 * a caller-supplied activity and ActionCallback. Attaching a view starts the address request at
 * once, and a successful delete reloads the whole cart, so the view gets fresh data without
 * asking. Each success handler checks the response code and treats 200 as success; loadCart also
 * maps 10005 to the not-logged-in state. The instance methods use the inherited view field, so
 * attachView must have run first.
 */
package com.ixtero.gplus.ui.mall.cart.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.ixtero.res.util.Logger;
import com.ixtero.common.util.ToastUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.base.MvpBaseActivity;
import com.ixtero.gplus.bean.AddressListBean;
import com.ixtero.gplus.bean.CarResultBean;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.mvp.ActionCallback;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.cart.view.CartView;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.net.request.RequestParams;

/**
 * 购物车接口
 */

public class CartApi extends BasePresenter<CartView> {

    @Override
    public void attachView(CartView view) {
        // The base class stores the view first, because loadAddress reads that stored view when
        // its response arrives.
        super.attachView(view);
        loadAddress();
    }

    /**
     * 加载购物车详情
     */
    public void loadCart() {
        // The view is cast to Activity for the request, so a CartView that is not an Activity
        // fails here with ClassCastException.
        view.showLoading(false);

        SecondaryServerRequest.post((Activity) view, "/user/cart/findAllCart",
            "",
            CarResultBean.class, new HttpCallback<CarResultBean>() {
                @Override
                public void onSuccess(CarResultBean carResultBean) {
                    // Every response first resets the screen: the content flag is turned off,
                    // pull-to-refresh is finished and loading is hidden. The branches below then
                    // choose what to show.
                    view.showContent(false);
                    view.finishRefresh();
                    view.hideLoading();
                    if (carResultBean.getCode() == 200) {
                        view.showCart(carResultBean);
                    } else if (carResultBean.getCode() == 10005) {
                        Logger.e("购物车未登录", "111111111");
                        view.showNoLogin(false);
                        view.showLoading(false);

                    } else {
                        // Any other code ends in showContent(true), the same call the
                        // network-failure path makes.
                        view.showContent(true);
                    }
                }

                @Override
                public void onFailure() {
                    view.showContent(true);
                    view.finishRefresh();
                }
            });
    }

    /**
     * 添加到购物车
     *
     * @param goods_id 商品id
     * @param goods_sn 商品产品编码
     * @param number   购物车数量
     * @param instead  为1时提示添加成功
     * @param sku_id   SKU
     * @param style    款式
     * @param color    颜色
     * @param blessing 贺卡信息
     */
    public static void addGoodsToCart(final Activity activity, String goods_id, String goods_sn, String sku_id, int number, final int instead, String style, String color, String blessing, final ActionCallback callback) {

        // Because this method is static, it needs no attached CartView. Results reach the caller
        // only through toasts on the activity and the optional callback, which may be null.
        SecondaryServerRequest.post(activity, "/user/cart/addGoodsCart",
            RequestParams.buildCartItem(goods_id, goods_sn, sku_id, number, instead, style, color, blessing),
            ResultBean.class, new HttpCallback<ResultBean>() {
                @Override
                public void onSuccess(ResultBean resultBean) {
                    if (resultBean.getCode() == 200) {
                        // A success toast appears only when instead is 1 and an activity was
                        // given; for example, with instead 0 the add completes silently apart from
                        // the callback.
                        if (instead == 1 && activity != null) {
                            ToastUtil.show(activity, "添加成功！");
                        }
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        // The loading indicator is hidden only when the caller is an
                        // MvpBaseActivity; other activities must clear their own.
                        if (activity instanceof MvpBaseActivity) {
                            ((MvpBaseActivity) activity).hideLoading();
                        }
                        // A non-empty server message is passed with the code to
                        // ResponseMessages.getErrorMessage for display, and an empty one falls
                        // back to the generic failure toast.
                        if (!TextUtils.isEmpty(resultBean.getMessage())) {
                            ToastUtil.show(activity, ResponseMessages.getErrorMessage(resultBean.getCode(), resultBean.getMessage()));
                        } else if (activity != null) {
                            ToastUtil.show(activity, "添加失败");
                        }
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                }

                @Override
                public void onFailure() {
                    // On network failure, loading is hidden, the shared network-error string is
                    // shown, then the failure toast, and the callback receives onFailure.
                    if (activity instanceof MvpBaseActivity) {
                        ((MvpBaseActivity) activity).hideLoading();
                    }
                    ToastUtil.show(activity, ResourceUtil.getString(R.string.net_error));
                    if (activity != null) {
                        ToastUtil.show(activity, "添加失败");
                    }
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            });
    }

    /**
     * 修改购物车 商品数量
     *
     * @param cartId 购物车id
     * @param count  数量
     */
    public static void modifyGoodsCount(final Activity activity, String cartId, int count, final ActionCallback callback) {

        // This uses the post overload without an activity and touches no loading state; the
        // activity is used only for the failure toast and may be null.
        SecondaryServerRequest.post("/user/cart/modifyGoodsCartCount", RequestParams.buildCartCount(cartId, count), ResultBean.class, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                // Only code 200 counts as success. Any other code and a network failure take the
                // same path: a toast when the activity is non-null, then onFailure.
                if (resultBean.getCode() == 200) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (activity != null) {
                        ToastUtil.show(activity, "提交失败");
                    }
                    if (callback != null) {
                        callback.onFailure();
                    }
                }

            }

            @Override
            public void onFailure() {
                if (activity != null) {
                    ToastUtil.show(activity, "提交失败");
                }
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });


    }


    /**
     * 从购物车删除商品
     *
     * @param cartIds 删除的产品的ids
     */
    public void removeGoodsFromCart(final Activity activity, final String cartIds) {
        // Loading is shown before the request, and each outcome below hides it again.
        view.showLoading();
        SecondaryServerRequest.post("/user/cart/removeGoodsFromCart", RequestParams.buildCartRemove(cartIds), ResultBean.class, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                // On 200 the cart is fetched again through loadCart so the list reflects the
                // deletion; any other code only hides loading, with no toast.
                if (resultBean.getCode() == 200) {
                    ToastUtil.show(activity, "删除成功");
                    loadCart();
                }
                view.hideLoading();

            }

            @Override
            public void onFailure() {
                ToastUtil.show(activity, "删除失败");
                view.hideLoading();
            }
        });


    }

    /**
     * 收藏商品
     *
     * @param id 商品id
     */

    public void addToFavorite(final Activity activity, final String id) {
        // Adds one goods id to favorites. Success is reported through view.showMessage, a non-200
        // code as a toast of the mapped server message, and a network failure through the
        // inherited showNetError.
        view.showLoading();
        SecondaryServerRequest.post("/favorite/add/goods", RequestParams.buildGoodDetail(id), ResultBean.class, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                view.hideLoading();
                if (resultBean.getCode() == 200) {
                    view.showMessage("收藏成功");
                } else {
                    ToastUtil.show(activity, ResponseMessages.getErrorMessage(resultBean.getCode(), resultBean.getMessage()));
                }
            }

            @Override
            public void onFailure() {
               showNetError();
                view.hideLoading();
            }
        });

    }

    /**
     * 获取地址列表
     */
    public void loadAddress() {

        // Queries addresses for getUserId from the base presenter. Only a 200 response reaches
        // view.showAddress; other codes and failures leave the view unchanged.
        SecondaryServerRequest.post("/user/addressList", RequestParams.buildUserQuery(getUserId()), AddressListBean.class, new HttpCallback<AddressListBean>() {
            @Override
            public void onSuccess(AddressListBean addressListBean) {

                if (addressListBean.getCode() == 200) {
                    view.showAddress(addressListBean);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

}
