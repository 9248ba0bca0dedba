/*
 * Callbacks that MapPresenter drives: a full store list, an empty-state toggle, and paged store
 * results that either replace or extend the list.
 */
package com.ixtero.gplus.ui.mall.map.view;

import com.ixtero.gplus.bean.StoresBean;
import com.ixtero.gplus.bean.StoresResult;
import com.ixtero.gplus.mvp.BaseView;

import java.util.List;

public interface MapView2 extends BaseView {
    void showStoreList(List<StoresBean.DataBean.ListBean> beanList);

    void showEmpty(boolean isEmpty);

    void appendStores(StoresResult storesResult);

    void refreshStores(StoresResult storesResult);
}
