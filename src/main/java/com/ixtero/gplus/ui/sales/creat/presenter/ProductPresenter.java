/*
 * Loads goods for a ChooseGoodsView as soon as the view attaches. The view's getStoreName() is
 * sent as the type id to "/market/product/query", and the result goes to showGoods, or a message
 * is shown on failure.
 */
package com.ixtero.gplus.ui.sales.creat.presenter;

import com.ixtero.gplus.bean.SaleChooseGoodsBean;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.sales.creat.view.ChooseGoodsView;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.net.request.RequestParams;

public class ProductPresenter extends BasePresenter<ChooseGoodsView> {

    @Override
    public void attachView(ChooseGoodsView view) {
        super.attachView(view);
        // The store name from the view is used as the type id filter for the first load.
        queryProducts(view.getStoreName());
    }

    /**
     * 查询商品
     */
    public void queryProducts(String param) {
        view.showLoading();
        SecondaryServerRequest.get("/market/product/query", RequestParams.buildTypeId(param), SaleChooseGoodsBean.class, new HttpCallback<SaleChooseGoodsBean>() {
            @Override
            public void onSuccess(SaleChooseGoodsBean data) {
                view.hideLoading();
                view.showGoods(data.getData());
            }

            @Override
            public void onFailure() {
                view.showMessage("查询失败");
                view.hideLoading();
            }
        });
    }
}
