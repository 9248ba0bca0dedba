/*
 * Screen contract for a paged list of evaluations: page 1 results replace the list, later pages
 * append, and a zero total shows the empty state.
 */
package com.ixtero.gplus.ui.mall.evaluation.view;

import com.ixtero.gplus.bean.HasEvaluatedBean;
import com.ixtero.gplus.mvp.BaseView;

import java.util.List;

/**
 * Inherited by views who need to show evaluated list
 * */
public interface EvaluatedListView extends BaseView {
    void showEvaluatedList(List<HasEvaluatedBean.DataBean.EvaluateResultBean> data, int total);

    void appendEvaluatedList(List<HasEvaluatedBean.DataBean.EvaluateResultBean> data, int total);

    void showEmpty();

    void hideLoading();

    int getPage();
}
