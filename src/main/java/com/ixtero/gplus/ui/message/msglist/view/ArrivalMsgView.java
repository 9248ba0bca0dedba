/*
 * Callbacks through which ArrivalMsgPresenter reports load failure and delivers loaded
 * notification data.
 */
package com.ixtero.gplus.ui.message.msglist.view;

import com.ixtero.gplus.bean.ArrivalMsgBean;
import com.ixtero.gplus.mvp.BaseView;

public interface ArrivalMsgView extends BaseView {
    void setLoadError(boolean isError);

    void showNotifications(ArrivalMsgBean.DataBean dataBean);
}
