/*
 * Lists what the goods search result screen gives its presenter and what it accepts back. The
 * keyword and the sort and filter selections are read through getters. Results come back through
 * the adapter and showGoodsList, and filter options through showScreenResult.
 */
package com.ixtero.gplus.ui.mall.search.view;

import com.ixtero.gplus.adapter.ChildClickAdapter;
import com.ixtero.gplus.bean.SearchGoodsNewBean;
import com.ixtero.gplus.bean.SearchScreenResult;
import com.ixtero.gplus.mvp.BaseView;

import java.util.List;

/**
 * 商品搜索结果页面
 */
public interface SearchGoodsView extends BaseView {
    /**
     * 搜索关键字
     */
    String getKeyword();

    /**
     * 列表数据已更新，刷新列表（无数据时显示空布局）
     */
    void showGoodsList();

    /**
     * Adapter that holds the result rows; showGoodsList is called after its data has changed.
     */
    ChildClickAdapter<SearchGoodsNewBean.DataBean> getGoodsAdapter();

    /**
     * 排序字段："0" 综合，"1" 价格，"2" 销量，"" 未选
     */
    String getSortBy();

    /**
     * 筛选条件（分类及规格）
     */
    void showScreenResult(List<SearchScreenResult.DataBean> filter);

    /**
     * 显示（true）或隐藏（false）加载失败、点击重试的布局
     */
    void setLoadMoreEnabled(boolean enabled);

    /**
     * 价格排序方向："0" 升序，"1" 降序，"" 未选
     */
    String getBrandId();

    /**
     * 选中的分类id，未选为 ""
     */
    String getMinPrice();

    /**
     * 选中的规格id，逗号分隔，未选为 ""
     */
    String getMaxPrice();
}
