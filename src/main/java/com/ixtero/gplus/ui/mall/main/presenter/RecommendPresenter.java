/*
 * Keeps an in-memory list of recommended goods, filled first from a SharedPreferences cache and
 * then from the network. A successful network response is written back to the cache. The presenter
 * only acts when the attached view is a CouponView. For logged-in users, attachView also calls the
 * inherited loadCanReceiveCoupons.
 */
package com.ixtero.gplus.ui.mall.main.presenter;

import android.text.TextUtils;

import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.bean.RecommGoodsBean;
import com.ixtero.gplus.mvp.BaseView;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.coupon.presenter.CouponPresenter;
import com.ixtero.gplus.ui.mall.main.view.CouponView;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.res.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendPresenter extends CouponPresenter {

    /**
     * Uses a different cache key from the home page cache, so the two cached responses never
     * overwrite each other.
     */
    private final String cacheKey = "key_me_recommend_cache";
    /**
     * The cache load appends to this list. A network success clears it first, so fresh goods
     * replace the cached ones instead of adding to them.
     */
    private List<RecommGoodsBean.DataBean.ListBean> items = new ArrayList<>();

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        if (view instanceof CouponView) {
            loadCachedGoods();
            loadQualityGoods();
            if (UserSession.isLoggedIn()) {
                loadCanReceiveCoupons();
            }
        }
    }

    public void loadQualityGoods() {
        // The unbraced if guards the whole request statement, so no request is sent for other view
        // types.
        if (view instanceof CouponView)
            SecondaryServerRequest.get("/glz-api/index/qualityGoods", "", RecommGoodsBean.class, new HttpCallback<RecommGoodsBean>() {
                @Override
                public void onSuccess(RecommGoodsBean body) {
                    ((CouponView) view).onComplete();
                    // onComplete has already run on both success and failure. The list is refilled
                    // and cached only when the code is 200.
                    if (body.getCode() == 200) {
                        items.clear();
                        items.addAll(body.getData().getList());
                        ((CouponView) view).showError();
                        writeCache(cacheKey, JsonUtil.toJson(body));
                    }
                }

                @Override
                public void onFailure() {
                    ((CouponView) view).onComplete();
                }
            });
    }

    /**
     * Casts to CouponView without a check, so it depends on attachView having done the instanceof
     * test first. An empty cache or a null parse result is skipped.
     */
    public void loadCachedGoods() {
        String json = readCache(cacheKey);
        if (!TextUtils.isEmpty(json)) {
            RecommGoodsBean goods = JsonUtil.fromJson(json, RecommGoodsBean.class);
            if (goods != null && goods.getCode() == 200) {
                items.addAll(goods.getData().getList());
                ((CouponView) view).showError();
            }
        }
    }

    private String readCache(String key) {
        return (String) SpUtil.get(GPlusApp.getContext(), key, "");
    }

    private void writeCache(String key, String data) {
        SpUtil.put(GPlusApp.getContext(), key, data);
    }
}
