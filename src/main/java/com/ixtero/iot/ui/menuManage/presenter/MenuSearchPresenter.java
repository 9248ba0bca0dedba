/*
 * Keeps the menu search screen's hot keywords from the server and a per-user search history stored
 * in shared preferences. The history lives in memory: loadHistory reads it in, addHistory and
 * clearHistory change it, and only saveHistory writes it back, so changes are lost unless
 * saveHistory runs afterwards.
 */
package com.ixtero.iot.ui.menuManage.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ixtero.res.util.Logger;
import com.ixtero.res.util.SpUtil;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.PrimaryServerRequest;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.iot.bean.IotMenuHotKeyWordBean;
import com.ixtero.iot.ui.menuManage.contract.MenuRenameView;
import com.ixtero.res.R;

import java.util.ArrayList;
import java.util.List;

public class MenuSearchPresenter extends BasePresenter<MenuRenameView> {

    final String tag = MenuSearchPresenter.class.getSimpleName();
    private List<String> hotKeywords = new ArrayList<>();
    private List<String> searchHistory = new ArrayList<>();
    /**
     * The member id is read once when the presenter is built, so a later change of user keeps
     * using the earlier key.
     */
    private String historyKey = "iot_menu_search_history" + UserSession.getMemberId();
    private String hotKeywordKey = "iot_menu_search_hot";

    public List<String> getHotKeywords() {
        return hotKeywords;
    }

    public List<String> getSearchHistory() {
        return searchHistory;
    }

    /**
     * 获取热词列表
     */
    public void requestHotKeywords() {
        PrimaryServerRequest.get("/cookbook/gethotword",
                "",
                IotMenuHotKeyWordBean.class,
                new HttpCallback<IotMenuHotKeyWordBean>() {
                    @Override
                    public void onSuccess(IotMenuHotKeyWordBean bean) {
                        Logger.info(tag, "mhc---requestSaleOrder()---" + JsonUtil.toJson(bean));
                        // A reply without data keeps the previous keywords; data with a null list
                        // empties them.
                        if (bean != null && bean.getData() != null) {
                            hotKeywords.clear();
                            if (bean.getData().getList() != null) {
                                int size = bean.getData().getList().size();
                                for (int i = 0; i < size; i++) {
                                    hotKeywords.add(bean.getData().getList().get(i).getName());
                                }
                            }
                        }
                        view.onRenameSuccess();
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure() {
                        view.showMessage(ResourceUtil.getString(R.string.net_error));
                        view.hideLoading();
                    }
                });
    }

    /**
     * 保存查询记录到本地
     */
    public void saveHistory(Context context) {
        String json = JsonUtil.toJson(searchHistory);
        SpUtil.put(context, historyKey, json);
    }

    /**
     * 添加搜索记录
     */
    public void addHistory(String keyword) {
        // A keyword already present is neither duplicated nor moved to the front.
        if (!searchHistory.contains(keyword)) {
            searchHistory.add(0, keyword);
        }
        int size = searchHistory.size();
        // History holds at most 20 entries, and adding a 21st removes the last, which is the
        // oldest. Example: 20 saved plus a new one gives 21, and index 20 is dropped.
        if (size > 20) {
            searchHistory.remove(size - 1);
        }
    }

    /**
     * 从本地加载搜索记录
     */
    public void loadHistory(Context context) {
        String json = (String) SpUtil.get(context, historyKey, "");
        if (!TextUtils.isEmpty(json)) {
            // Loaded entries are appended to whatever is already in memory, and the view is only
            // notified when something was stored.
            searchHistory.addAll(JsonUtil.fromJsonList(json, String.class));
            view.onRenameFinish();
        }
    }

    /**
     * 清除搜索记录
     */
    public void clearHistory() {
        // Only memory is cleared; the stored copy stays until saveHistory runs.
        searchHistory.clear();
        view.onRenameFinish();
    }

}
