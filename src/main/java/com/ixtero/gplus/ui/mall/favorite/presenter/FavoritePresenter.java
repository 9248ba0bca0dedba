/*
 * Loads the favourites list or the browsing history page by page, and deletes entries from either
 * one. The view picks the list through isCollection and the page through getPage. Binding a view
 * starts the first load. Each response goes back to the view either as a full replacement (page
 * "1") or as an appended page, and a failed load ends in showError plus a toast. Both requests
 * show the loading state first and hide it on every callback path.
 */
package com.ixtero.gplus.ui.mall.favorite.presenter;

import com.ixtero.gplus.bean.CollectionBrowserBean;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.favorite.view.FavoriteView;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.net.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表、浏览记录：按页加载（每页10条）和删除。
 * 页面没有首次加载的调用，绑定页面时加载第一页。
 */
public class FavoritePresenter extends BasePresenter<FavoriteView> {

    @Override
    public void attachView(FavoriteView view) {
        super.attachView(view);
        // loadData calls methods on view at once, so it runs only after the base attach step.
        loadData(true);
    }

    /**
     * 加载当前页（页码由页面提供），第一页替换列表，其余页追加
     *
     * @param showLoading 显示加载框
     */
    public void loadData(boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        String url = view.isCollection() ? "/favorite/list/goods" : "/footprint/list";
        SecondaryServerRequest.post(url, RequestParams.buildUserPage(view.getPage(), getUserId()),
                CollectionBrowserBean.class, new HttpCallback<CollectionBrowserBean>() {
                    @Override
                    public void onSuccess(CollectionBrowserBean data) {
                        view.hideLoading();
                        // Only code 200 with a data body counts as success. A null result list is
                        // passed on as an empty list, so the view never receives null.
                        if (data.getCode() == 200 && data.getData() != null) {
                            List<CollectionBrowserBean.DataBean.ResultBean> result = data.getData().getResult() != null
                                    ? data.getData().getResult() : new ArrayList<CollectionBrowserBean.DataBean.ResultBean>();
                            // The page is compared as a string: getPage() "1" replaces the list,
                            // while "2", "3" and so on append to it.
                            if ("1".equals(view.getPage())) {
                                view.showData(result, data.getData().getTotal());
                            } else {
                                view.appendData(result, data.getData().getTotal());
                            }
                        } else {
                            view.showError();
                            showToast(ResponseMessages.getErrorMessage(data.getCode(), data.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.showError();
                        showNetError();
                        view.hideLoading();
                    }
                });
    }

    /**
     * 删除收藏或浏览记录
     *
     * @param ids 商品id，多个用逗号隔开
     */
    public void removeItem(String ids) {
        view.showLoading();
        String url = view.isCollection() ? "/favorite/cancel/goods" : "/footprint/delete";
        String params = RequestParams.buildGoodsList(ids);
        SecondaryServerRequest.post(url, params, ResultBean.class, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean data) {
                view.hideLoading();
                // A failed delete only shows the server message. Unlike loadData it does not call
                // showError, so the list stays as it was.
                if (data.getCode() == 200) {
                    view.onDeleteSuccess();
                } else {
                    showToast(ResponseMessages.getErrorMessage(data.getCode(), data.getMessage()));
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
