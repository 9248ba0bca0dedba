/*
 * Screen contract that supplies the params for submitting an evaluation.
 */
package com.ixtero.gplus.ui.mall.evaluation.view;

import com.ixtero.gplus.mvp.BaseView;

/**
 * 订单评价接口
 */
public interface InsertEvaluateView extends BaseView {
    String getEvaluateParams();
}
