/*
 * Contract for a paged list of in-progress after-sales: show content or an error, set and read the
 * tab, and toggle load-more.
 */
package com.ixtero.gplus.ui.mall.aftersale.contract;

import com.ixtero.gplus.mvp.BaseView;

public interface AfterSaleDealingView extends BaseView {
    void showDealingContent();

    void showDealingError();

    void setDealingTab(int i);

    int getDealingTab();

    void setDealingLoadingMore(boolean z);
}
