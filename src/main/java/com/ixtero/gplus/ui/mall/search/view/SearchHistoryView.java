package com.ixtero.gplus.ui.mall.search.view;

import com.ixtero.gplus.mvp.BaseView;

import java.util.List;

/**
 * 搜索页面：搜索历史、热门搜索和联想词
 */
public interface SearchHistoryView extends BaseView {
    /**
     * 搜索历史已变化，刷新历史列表
     */
    void refreshHistory();

    /**
     * 热门搜索词
     */
    void showHotSearch(List<String> list);

    /**
     * 输入内容的联想词
     */
    void showAssociatedWords(List<String> associatedWords);
}
