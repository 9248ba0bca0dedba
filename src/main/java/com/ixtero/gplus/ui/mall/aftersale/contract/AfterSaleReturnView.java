/*
 * Contract for showing one return item from a record detail, toggling a refresh indicator and
 * supplying the apply id.
 */
package com.ixtero.gplus.ui.mall.aftersale.contract;

import com.ixtero.gplus.bean.AfterRecordDetailBean;
import com.ixtero.gplus.mvp.BaseView;

public interface AfterSaleReturnView extends BaseView {
    void showReturnItem(AfterRecordDetailBean.DataBean.ReturnItemBean returnItemBean);

    void setRefreshing(boolean z);

    String getApplyId();
}
