/*
 * Loads the flash-sale header list and the item list for one sale over HTTP and hands each result
 * to an attached view that supports it. Attaching a SeckillHeaderView starts the header request at
 * once. A SeckillListView gets items only when loadSeckillList is called, with the ID it supplies.
 * Both requests hide loading whether they succeed or fail.
 */
package com.ixtero.gplus.ui.mall.seckill.adapter;

import com.ixtero.common.util.ToastUtil;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.bean.SeckillHeaderBean;
import com.ixtero.gplus.bean.SeckillListBean;
import com.ixtero.gplus.http.HttpUtil;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.BaseView;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.ui.mall.seckill.SecKillActivity;
import com.ixtero.gplus.ui.mall.seckill.view.SeckillHeaderView;
import com.ixtero.gplus.ui.mall.seckill.view.SeckillListView;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.net.request.RequestParams;

public class SecKillPresenter extends BasePresenter<BaseView> {
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        if (view instanceof SeckillHeaderView) {
            // This is the first load, so showHeader receives refresh as false.
            loadHeader(false);
        }
    }

    /**
     * refresh is only passed through to showHeader.
     */
    public void loadHeader(final boolean refresh) {
        HttpUtil.request("/spike/getSpikeList", RequestParams.buildDefaultPage(), SeckillHeaderBean.class, new HttpCallback<SeckillHeaderBean>() {
            @Override
            public void onSuccess(SeckillHeaderBean data) {
                view.hideLoading();
                // Only code 200 counts as success. Any other code shows the empty state and a
                // toast built from the code and the server message, and that branch requires the
                // view to be a SecKillActivity.
                if (data.getCode() == 200) {
                    if (view instanceof SeckillHeaderView) {
                        ((SeckillHeaderView) view).showHeader(data, refresh);
                    }
                } else {
                    ((SecKillActivity) view).showEmpty();
                    ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(data.getCode(), data.getMessage()));
                }
            }

            @Override
            public void onFailure() {
                ((SecKillActivity) view).showEmpty();
                view.hideLoading();
            }
        });
    }

    public void loadSeckillList() {
        // For a view that is not a SeckillListView, this call sends no request.
        if (view instanceof SeckillListView) {
            HttpUtil.request("/spike/getSpikeActivityItemList", RequestParams.buildSpikeList(((SeckillListView) view).getSeckillId()), SeckillListBean.class, new HttpCallback<SeckillListBean>() {
                @Override
                public void onSuccess(SeckillListBean data) {
                    view.hideLoading();
                    // Whatever the code, stopRefreshing runs after the result is handled, so a
                    // pull-to-refresh ends in both branches and on failure too.
                    if (data.getCode() == 200) {
                        ((SeckillListView) view).showSeckillList(data);

                    } else {
                        ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(data.getCode(), data.getMessage()));
                    }
                    ((SeckillListView) view).stopRefreshing();
                }

                @Override
                public void onFailure() {
                    //请求失败，显示错误界面
                    ((SeckillListView) view).stopRefreshing();
                    // Shows the error state through BasePresenter, then hides loading.
                    showNetError();
                    view.hideLoading();
                }
            });
        }
    }

}
