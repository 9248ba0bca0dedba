/*
 * Receives one page of point-log entries and the numeric load state the presenter sets.
 */
package com.ixtero.gplus.ui.mall.member.contract;

import com.ixtero.gplus.bean.PointResultBean;
import com.ixtero.gplus.mvp.BaseView;

import java.util.List;

public interface PointLogView extends BaseView {
    void showPointLogs(List<PointResultBean.DataBean.ResultBean> resultBeans);
    void setLoadState(int state);
}
