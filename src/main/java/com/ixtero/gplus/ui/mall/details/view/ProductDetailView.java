/*
 * View contract with callbacks that deliver product detail, consultation, evaluation-list and
 * car-result data, getters that return the page number and keyword as strings, and setters for
 * favourite state and a badge count.
 */
package com.ixtero.gplus.ui.mall.details.view;

import com.ixtero.gplus.bean.CarResultBean;
import com.ixtero.gplus.bean.ConsulationBean;
import com.ixtero.gplus.bean.EvaluateListBean;
import com.ixtero.gplus.bean.ProductDetailBean;
import com.ixtero.gplus.mvp.BaseView;

/**
 * 产品详情页
 */
public interface ProductDetailView extends BaseView {

    void showProductDetail(ProductDetailBean.DataBean productDetailBean);

    void showConsultation(ConsulationBean.DataBean consultation);

    void showEvaluateList(EvaluateListBean evaluateListBean);

    void showCarResult(CarResultBean carResultBean);

    String getPageNumber();

    String getKeyword();

    void setFavorite(boolean isLiked);

    void setBadgeCount(int count);
}
