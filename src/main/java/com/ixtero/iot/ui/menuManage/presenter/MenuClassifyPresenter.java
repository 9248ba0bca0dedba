/*
 * Fetches the food classification list for the menu edit view and keeps it in classifyList. On
 * success the view's finishEdit is called whether or not data came back; on failure the old list
 * stays and a network error is shown as the title.
 */
package com.ixtero.iot.ui.menuManage.presenter;

import com.ixtero.res.util.Logger;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.PrimaryServerRequest;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.iot.bean.IotMenuSearchClassifyBean;
import com.ixtero.iot.ui.menuManage.contract.MenuEditView;
import com.ixtero.net.request.RequestParams;
import com.ixtero.res.R;

import java.util.ArrayList;
import java.util.List;

public class MenuClassifyPresenter extends BasePresenter<MenuEditView> {

    final String tag = MenuClassifyPresenter.class.getSimpleName();
    private List<IotMenuSearchClassifyBean.DataBean.ListBean> classifyList = new ArrayList<>();

    /**
     * Returns the live list, so callers see each refresh without fetching it again.
     */
    public List<IotMenuSearchClassifyBean.DataBean.ListBean> getClassifyList() {
        return classifyList;
    }

    /**
     * 获取菜谱分类
     */
    public void requestClassify() {
        PrimaryServerRequest.get(
                "/food/getallfood",
                RequestParams.buildRoom("1"),
                IotMenuSearchClassifyBean.class,
                new HttpCallback<IotMenuSearchClassifyBean>() {
                    @Override
                    public void onSuccess(IotMenuSearchClassifyBean menuDetailBean) {
                        Logger.info(tag, "mhc---requestClassify()---" + JsonUtil.toJson(menuDetailBean));
                        // The list is only cleared when data is present: a missing data object
                        // keeps the previous list, while data with a null list leaves it empty.
                        if (menuDetailBean != null && menuDetailBean.getData() != null) {
                            classifyList.clear();
                            if (menuDetailBean.getData().getList() != null) {
                                classifyList.addAll(menuDetailBean.getData().getList());
                            }
                        }
                        view.finishEdit();
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure() {
                        view.showTitle(ResourceUtil.getString(R.string.net_error));
                        view.hideLoading();
                    }
                });
    }

}
