/*
 * Fetches the most popular menus for a keyword and keeps them in hotMenus for the add-menu view. A
 * successful response replaces the list and calls onAddFinish; a failed one keeps the old list and
 * shows a network error hint.
 */
package com.ixtero.iot.ui.menuManage.presenter;

import com.ixtero.res.util.Logger;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.PrimaryServerRequest;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.iot.bean.IotMenuListBean;
import com.ixtero.iot.ui.menuManage.contract.MenuAddView;
import com.ixtero.net.request.RequestParams;
import com.ixtero.res.R;

import java.util.ArrayList;
import java.util.List;

public class HotMenuPresenter extends BasePresenter<MenuAddView> {

    final String tag = HotMenuPresenter.class.getSimpleName();
    private List<IotMenuListBean.DataBean.ListBean> hotMenus = new ArrayList<>();

    /**
     * Returns the presenter's own list, which each response clears and refills.
     */
    public List<IotMenuListBean.DataBean.ListBean> getHotMenus() {
        return hotMenus;
    }

    /**
     * 获取所有最热菜谱
     */
    public void requestHotMenus(String keyword) {
        // Always asks for the first page of ten entries; there is no paging here.
        PrimaryServerRequest.get(
                "/cookbook/gethotcooklist",
                RequestParams.buildUserHistoryList(keyword, 1, 10),
                IotMenuListBean.class,
                new HttpCallback<IotMenuListBean>() {
                    @Override
                    public void onSuccess(IotMenuListBean menuDetailBean) {
                        Logger.info(tag, "mhc---getHotMenu()---" + JsonUtil.toJson(menuDetailBean));
                        // Cleared before the null checks, so a response without data empties the
                        // list rather than keeping old menus.
                        hotMenus.clear();
                        if (menuDetailBean != null && menuDetailBean.getData() != null
                                && menuDetailBean.getData().getList() != null) {
                            hotMenus.addAll(menuDetailBean.getData().getList());
                        }
                        // Reached on every successful response, with or without data.
                        view.onAddFinish();
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure() {
                        view.showHint(ResourceUtil.getString(R.string.net_error));
                        view.hideLoading();
                    }
                });
    }

}
