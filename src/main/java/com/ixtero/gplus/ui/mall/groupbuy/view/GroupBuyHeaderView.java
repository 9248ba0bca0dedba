/*
 * View contract that receives the group-buy header bean after a successful request.
 */
package com.ixtero.gplus.ui.mall.groupbuy.view;

import com.ixtero.gplus.bean.GroupBuyHeaderBean;
import com.ixtero.gplus.mvp.BaseView;

public interface GroupBuyHeaderView extends BaseView {
    void showHeaders(GroupBuyHeaderBean bean);
}
