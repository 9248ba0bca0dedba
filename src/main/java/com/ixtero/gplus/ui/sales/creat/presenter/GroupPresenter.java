/*
 * Loads product groups for a ChooseModuleView as soon as the view attaches. It calls
 * "/market/product/group" with no parameters and hands the result to showModules, or shows a
 * message on failure.
 */
package com.ixtero.gplus.ui.sales.creat.presenter;

import com.ixtero.gplus.bean.SaleChooseModuleBean;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.sales.creat.view.ChooseModuleView;
import com.ixtero.gplus.mvp.BasePresenter;

public class GroupPresenter extends BasePresenter<ChooseModuleView> {

    @Override
    public void attachView(ChooseModuleView view) {
        super.attachView(view);
        // The query starts only after super.attachView has stored the view that the callbacks use.
        queryGroups();
    }

    /**
     * 查询商品分组
     */
    public void queryGroups() {
        view.showLoading();
        SecondaryServerRequest.get("/market/product/group", "", SaleChooseModuleBean.class, new HttpCallback<SaleChooseModuleBean>() {
            @Override
            public void onSuccess(SaleChooseModuleBean data) {
                // The loading indicator is hidden before the modules are shown.
                view.hideLoading();
                view.showModules(data.getData());
            }

            @Override
            public void onFailure() {
                view.showMessage("查询信息失败");
                view.hideLoading();
            }
        });
    }


}
