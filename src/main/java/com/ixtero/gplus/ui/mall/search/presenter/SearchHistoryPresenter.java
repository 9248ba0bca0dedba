/*
 * Keeps the search page's keyword history for each user in memory. It loads the history from local
 * storage when a view attaches and writes it back only when saveHistory is called. On attach it
 * also requests hot search words, and typed input requests suggestions through
 * loadAssociatedSearch. Both server replies are parsed by readWords. Every change to the history
 * ends with view.refreshHistory, so the view can re-read the same list it got from getHistoryList.
 */
package com.ixtero.gplus.ui.mall.search.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.search.view.SearchHistoryView;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.net.request.RequestParams;
import com.ixtero.res.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页：本地搜索历史（按用户保存），热门搜索词和输入联想词。
 * 绑定页面时读取历史并请求热门搜索词。
 */
public class SearchHistoryPresenter extends BasePresenter<SearchHistoryView> {

    /**
     * Newest keyword first, at most 20 entries and no duplicates; the view reads this very
     * instance through getHistoryList.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * 每个用户的历史分开保存
     */
    private String historyKey = "mall_search_history" + UserSession.getMemberId();

    /**
     * super.attachView runs first because the steps after it call view; loadHistory refreshes the
     * view at once, and the hot-word request is sent after that.
     */
    @Override
    public void attachView(SearchHistoryView view) {
        super.attachView(view);
        loadHistory(GPlusApp.getContext());
        loadHotSearch();
    }

    /**
     * Returns the live list, not a copy; it changes in place on add, remove, clear and load.
     */
    public List<String> getHistoryList() {
        return historyList;
    }

    /**
     * 获取热门搜索词
     */
    public void loadHotSearch() {
        // A failed request or a reply that readWords rejects leaves the hot words as they are; the
        // view is only called with a parsed list.
        SecondaryServerRequest.post("/getHotSearchWords", "", String.class, new HttpCallback<String>() {
            @Override
            public void onSuccess(String json) {
                List<String> words = readWords(json);
                if (words != null) {
                    view.showHotSearch(words);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 获取输入内容的联想词
     */
    public void loadAssociatedSearch(String keyword) {
        // The view is always answered, with an empty list on failure or on an unreadable reply, so
        // old suggestions are replaced either way.
        SecondaryServerRequest.post("/getAssociatedWords", RequestParams.buildKeyword(keyword), String.class, new HttpCallback<String>() {
            @Override
            public void onSuccess(String json) {
                List<String> words = readWords(json);
                view.showAssociatedWords(words != null ? words : new ArrayList<String>());
            }

            @Override
            public void onFailure() {
                view.showAssociatedWords(new ArrayList<String>());
            }
        });
    }

    /**
     * 添加搜索记录，新的在最前，最多20条
     */
    public void addHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Moves an existing keyword to the front: with [a, b, c], adding b gives [b, a, c]. A 21st
        // entry drops the last, oldest one. Nothing is stored until saveHistory is called.
        historyList.remove(keyword);
        historyList.add(0, keyword);
        if (historyList.size() > 20) {
            historyList.remove(historyList.size() - 1);
        }
        view.refreshHistory();
    }

    /**
     * 删除一条搜索记录
     */
    public void removeHistory(int index) {
        // This is List.remove(int): index must lie in 0..size-1, or an IndexOutOfBoundsException
        // is thrown.
        historyList.remove(index);
        view.refreshHistory();
    }

    /**
     * 清除搜索记录
     */
    public void clearHistory() {
        historyList.clear();
        view.refreshHistory();
    }

    /**
     * 保存搜索记录到本地
     */
    public void saveHistory(Context context) {
        // Writes the whole list as one JSON array under this user's key; history changes are lost
        // if this is never called.
        SpUtil.put(context, historyKey, JsonUtil.toJson(historyList));
    }

    /**
     * 从本地读取搜索记录
     */
    private void loadHistory(Context context) {
        String json = (String) SpUtil.get(context, historyKey, "");
        // Cleared first so that a second attach does not append the stored keywords twice; an
        // empty stored value means there is no history.
        historyList.clear();
        if (!TextUtils.isEmpty(json)) {
            historyList.addAll(JsonUtil.fromJsonList(json, String.class));
        }
        view.refreshHistory();
    }

    /**
     * 读取 {"code":200,"data":["词1","词2"]} 中的词，其他返回为 null
     */
    private List<String> readWords(String json) {
        JsonObject result = JsonUtil.fromJson(json, JsonObject.class);
        // A reply of {"code":200,"data":[]} gives an empty list, not null, so the hot words are
        // then shown as empty.
        if (result == null || result.get("code") == null || result.get("code").getAsInt() != 200) {
            return null;
        }
        JsonElement data = result.get("data");
        if (data == null || !data.isJsonArray()) {
            return null;
        }
        List<String> words = new ArrayList<>();
        JsonArray array = data.getAsJsonArray();
        for (int i = 0; i < array.size(); i++) {
            words.add(array.get(i).getAsString());
        }
        return words;
    }
}
