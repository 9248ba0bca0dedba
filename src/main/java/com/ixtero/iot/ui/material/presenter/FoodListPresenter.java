/*
 * Loads food categories as soon as a view attaches, then immediately loads the list for the first
 * category. loadFoodList fetches one page of the same endpoint. Each success passes the data to
 * FoodListView. Failures are ignored, so the view gets no callback.
 */
package com.ixtero.iot.ui.material.presenter;

import com.ixtero.gplus.bean.IotFoodByIdBean;
import com.ixtero.gplus.bean.IotFoodTypeListBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.PrimaryServerRequest;
import com.ixtero.iot.ui.material.view.FoodListView;
import com.ixtero.net.request.RequestParams;

public class FoodListPresenter extends BasePresenter<FoodListView> {

	@Override
	public void attachView(FoodListView view) {
		super.attachView(view);
		loadFoodTypes();
	}

	public void loadFoodTypes(){
		PrimaryServerRequest.get("/food/getfoodtypelist", "",IotFoodTypeListBean.class,new HttpCallback<IotFoodTypeListBean>() {
			@Override
			public void onSuccess(IotFoodTypeListBean response) {
				view.showFoodTypes(response.getData().getFoodTypeList());
				// Takes the first category's id, so an empty category list throws here.
				loadFoodListByType(response.getData().getFoodTypeList().get(0).getId());
			}

			@Override
			public void onFailure() {

			}
		});
	}
	/**
	 * page and pageSize are passed through with the id; the response carries the total count used
	 * for paging.
	 */
	public void loadFoodList(String id, int page,int pageSize){
		PrimaryServerRequest.get("/food/getfoodlistbyid", RequestParams.buildIdPagedList(id, page, pageSize),
				IotFoodByIdBean.class, new HttpCallback<IotFoodByIdBean>() {
					@Override
					public void onSuccess(IotFoodByIdBean response) {

						// The total count arrives as a string; a non-numeric value throws
						// NumberFormatException.
						view.showFoodList(response.getData().getFoodList(),Integer.parseInt(response.getData().getTotalCount()));
					}

					@Override
					public void onFailure() {

					}
				});
	}
	/**
	 * Same endpoint as loadFoodList but sends only the id.
	 */
	public void loadFoodListByType(String id){
		PrimaryServerRequest.get("/food/getfoodlistbyid", RequestParams.buildIdOnly(id),
				IotFoodByIdBean.class, new HttpCallback<IotFoodByIdBean>() {
					@Override
					public void onSuccess(IotFoodByIdBean response) {

						view.showFoodList(response.getData().getFoodList(),Integer.parseInt(response.getData().getTotalCount()));
					}

					@Override
					public void onFailure() {

					}
				});
	}
}
