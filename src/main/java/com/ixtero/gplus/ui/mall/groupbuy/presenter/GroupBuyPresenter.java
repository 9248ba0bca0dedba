/*
 * Loads group-buy data from the secondary server and hands it to whichever view is attached,
 * through the inherited view field. Attaching a header view starts the header request at once. The
 * item list loads only when loadGroupBuyItems is called while a list view is attached, and it uses
 * that view's group id. On success both callbacks hide loading and pass the bean on only for code
 * 200; for any other code they toast the message ResponseMessages builds from the code and the
 * server text.
 */
package com.ixtero.gplus.ui.mall.groupbuy.presenter;

import com.ixtero.common.util.ToastUtil;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.BaseView;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.bean.GroupBuyHeaderBean;
import com.ixtero.gplus.bean.GroupBuyListBean;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.groupbuy.GroupBuyActivity;
import com.ixtero.gplus.ui.mall.groupbuy.view.GroupBuyHeaderView;
import com.ixtero.gplus.ui.mall.groupbuy.view.GroupBuyListView;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.net.request.RequestParams;

public class GroupBuyPresenter extends BasePresenter<BaseView> {

    @Override
    public void attachView(BaseView v) {
        super.attachView(v);
        // Only header views start a load on attach; a list view must call loadGroupBuyItems
        // itself.
        if (v instanceof GroupBuyHeaderView) {
            loadGroupBuyHeaders();
        }
    }

    public void loadGroupBuyHeaders() {

        // Requests the first page with default paging. The callback reads the view field when the
        // response arrives, so it acts on whatever view is attached at that moment.
        SecondaryServerRequest.post("/group/selectGorupList", RequestParams.buildDefaultPage(), GroupBuyHeaderBean.class, new HttpCallback<GroupBuyHeaderBean>() {
            @Override
            public void onSuccess(GroupBuyHeaderBean response) {
                view.hideLoading();
                int code = response.getCode();
                if (code == 200) {
                    // The type check keeps a view that is not a header view from receiving
                    // headers, even when the request succeeded.
                    if (view instanceof GroupBuyHeaderView) {
                        ((GroupBuyHeaderView) view).showHeaders(response);
                    }
                } else {
                    String showMsg = ResponseMessages.getErrorMessage(code, response.getMsg());
                    ToastUtil.showMessage(GPlusApp.getContext(), showMsg);
                }
            }

            @Override
            public void onFailure() {
                ((GroupBuyActivity)view).showEmpty();
                view.hideLoading();
            }
        });
    }

    public void loadGroupBuyItems() {
        // With any other kind of view attached, no request is sent and no callback runs.
        if (view instanceof GroupBuyListView) {
            SecondaryServerRequest.post("/group/selectGorupItemList", RequestParams.buildGroupList(((GroupBuyListView) view).getGroupId()),
                    GroupBuyListBean.class, new HttpCallback<GroupBuyListBean>() {

                        @Override
                        public void onSuccess(GroupBuyListBean response) {
                            view.hideLoading();
                            int code = response.getCode();
                            if (code == 200) {
                                ((GroupBuyListView) view).showItems(response);
                            } else {
                                String showMsg = ResponseMessages.getErrorMessage(code, response.getMsg());
                                ToastUtil.showMessage(GPlusApp.getContext(), showMsg);
                            }
                            ((GroupBuyListView) view).onLoadFinished();
                        }

                        // Like the success path, failure ends the list's load state, then reports
                        // the network error through the presenter's showNetError before hiding
                        // loading.
                        @Override
                        public void onFailure() {
                            ((GroupBuyListView) view).onLoadFinished();
                            showNetError();
                            view.hideLoading();
                        }
                    });
        }


    }

}
