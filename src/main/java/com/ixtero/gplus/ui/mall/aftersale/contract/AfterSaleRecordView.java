/*
 * Contract for a tabbed, paged record list: content or error, tab selection and load-more state.
 */
package com.ixtero.gplus.ui.mall.aftersale.contract;

import com.ixtero.gplus.mvp.BaseView;

public interface AfterSaleRecordView extends BaseView {
    void showContent();

    void showRecordError();

    void setTab(int i);

    int getTab();

    void setLoadingMore(boolean z);
}
