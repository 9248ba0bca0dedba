/*
 * Contract between the ingredient list screen and its presenter: it supplies the order id and
 * receives the loaded items.
 */
package com.ixtero.iot.ui.ingredientList.view;

import com.ixtero.gplus.mvp.BaseView;
import com.ixtero.iot.bean.IngredientListBean;

import java.util.List;

public interface IngredientListView extends BaseView {

    void showIngredients(List<IngredientListBean.DataBean.ListBean> data);

    String getOrderId();

}
