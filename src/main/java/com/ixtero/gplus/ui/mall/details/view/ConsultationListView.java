/*
 * View contract for a consultation list: one callback replaces the items and one appends them,
 * each with a total count, and the implementer supplies the product id and page number.
 */
package com.ixtero.gplus.ui.mall.details.view;

import com.ixtero.gplus.bean.ConsulationBean;
import com.ixtero.gplus.mvp.BaseView;

import java.util.List;

public interface ConsultationListView extends BaseView {
    void showConsultations(List<ConsulationBean.DataBean.ResultBean> data, int totalCount);
    void appendConsultations(List<ConsulationBean.DataBean.ResultBean> data, int totalCount);

    String getProductId();
    int getPageNumber();
}
