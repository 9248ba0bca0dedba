/*
 * View contract with one callback that receives a CarResultBean to show.
 */
package com.ixtero.gplus.ui.mall.details.view;

import com.ixtero.gplus.bean.CarResultBean;
import com.ixtero.gplus.mvp.BaseView;

public interface CarResultView extends BaseView {
    void showCarResult(CarResultBean carResultBean);
}
