/*
 * View contract that takes evaluation data as a new entry or as an update, and reports the
 * implementer's current position.
 */
package com.ixtero.gplus.ui.mall.details.view;

import com.ixtero.gplus.bean.EvaluateListBean;
import com.ixtero.gplus.mvp.BaseView;

public interface EvaluateView extends BaseView {
    void addEvaluate(EvaluateListBean.DataBean dataBean);

    void updateEvaluate(EvaluateListBean.DataBean dataBean);

    int getPosition();
}
