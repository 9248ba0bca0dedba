/*
 * View contract for the group-buy list: it supplies the group id and receives items plus a
 * load-finished signal.
 */
package com.ixtero.gplus.ui.mall.groupbuy.view;

import com.ixtero.gplus.bean.GroupBuyListBean;
import com.ixtero.gplus.mvp.BaseView;

public interface GroupBuyListView extends BaseView {

    void showItems(GroupBuyListBean bean);

    String getGroupId();

    void onLoadFinished();
}
