/*
 * Callbacks for a paged list of discover records; DiscoverFragment replaces its list in showData,
 * adds a page in appendData and supplies the page number from getPageIndex.
 */
package com.ixtero.gplus.ui.mall.main.view;

import com.ixtero.gplus.bean.DiscoverBean;
import com.ixtero.gplus.mvp.BaseView;

import java.util.List;

public interface DiscoverView extends BaseView {
    void showData(List<DiscoverBean.DataBean.RecordsBean> list);

    void appendData(List<DiscoverBean.DataBean.RecordsBean> list);

    void showError();

    int getPageIndex();
}
