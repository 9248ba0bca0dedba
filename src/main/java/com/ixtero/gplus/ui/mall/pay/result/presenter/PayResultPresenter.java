/*
 * Presenter that adds nothing to BasePresenter and is typed to the plain BaseView.
 */
package com.ixtero.gplus.ui.mall.pay.result.presenter;

import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.BaseView;

public class PayResultPresenter extends BasePresenter<BaseView> {

}
