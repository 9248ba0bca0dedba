package com.ixtero.gplus.ui.mall.favorite.view;

import com.ixtero.gplus.bean.CollectionBrowserBean;
import com.ixtero.gplus.mvp.BaseView;

import java.util.List;

/**
 * 收藏列表、浏览记录页面
 */
public interface FavoriteView extends BaseView {
    /**
     * 第一页数据，替换列表；total 为记录总数
     */
    void showData(List<CollectionBrowserBean.DataBean.ResultBean> data, int total);

    /**
     * 后续页数据，追加到列表
     */
    void appendData(List<CollectionBrowserBean.DataBean.ResultBean> data, int total);

    /**
     * 加载失败
     */
    void showError();

    /**
     * 删除成功
     */
    void onDeleteSuccess();

    /**
     * 当前页码
     */
    String getPage();

    /**
     * true 收藏列表，false 浏览记录
     */
    boolean isCollection();
}
