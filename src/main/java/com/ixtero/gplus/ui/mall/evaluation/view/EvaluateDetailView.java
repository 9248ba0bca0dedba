package com.ixtero.gplus.ui.mall.evaluation.view;

import com.ixtero.gplus.bean.EvaluateDetailBean;
import com.ixtero.gplus.mvp.BaseView;

/**
 * Inherited by views who need to show evaluate detail
 * */
public interface EvaluateDetailView extends BaseView {

    /**
     * Called only when the server answers with code 200.
     */
    void showEvaluateDetail(EvaluateDetailBean data);

    String getEvaluateParams();

    /**
     * Called on server error or network failure to stop the loading indicator.
     */
    void hideLoading();
}
