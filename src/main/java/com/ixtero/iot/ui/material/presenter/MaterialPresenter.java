/*
 * Presenter for MaterialView that only attaches the view through the base class, with no requests
 * or state.
 */
package com.ixtero.iot.ui.material.presenter;

import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.iot.ui.material.view.MaterialView;

public class MaterialPresenter extends BasePresenter<MaterialView> {
	@Override
	public void attachView(MaterialView view) {
		super.attachView(view);
	}

}
