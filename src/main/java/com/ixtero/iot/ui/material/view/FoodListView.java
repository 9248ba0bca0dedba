/*
 * Callbacks through which FoodListPresenter delivers food categories, and a list of foods together
 * with the total item count.
 */
package com.ixtero.iot.ui.material.view;

import com.ixtero.gplus.bean.IotFoodByIdBean;
import com.ixtero.gplus.bean.IotFoodTypeListBean;
import com.ixtero.gplus.mvp.BaseView;

import java.util.List;

public interface FoodListView extends BaseView {
	void showFoodTypes(List<IotFoodTypeListBean.DataBean.FoodTypeListBean> data);
	void showFoodList(List<IotFoodByIdBean.DataBean.FoodListBean> data,int count);
}
