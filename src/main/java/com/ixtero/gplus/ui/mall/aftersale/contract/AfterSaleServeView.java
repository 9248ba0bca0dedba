/*
 * Contract for a paged list screen: replace or append rows, show error or empty, report its type
 * and load data for a type.
 */
package com.ixtero.gplus.ui.mall.aftersale.contract;

import com.ixtero.gplus.mvp.BaseView;

import java.util.List;

public interface AfterSaleServeView extends BaseView {
    void showList(List<Object> dataList);

    void appendList(List<Object> dataList, boolean isPaging);

    void loadData(int type);

    int getType();

    void showError();

    void showEmpty();
}
