package com.ixtero.gplus.ui.mall.pay.result.presenter;

import com.ixtero.gplus.mvp.BasePresenter;

/**
 * Has no behaviour of its own; all logic sits in PayResultActivity.
 */
public class PayResultPresenter extends BasePresenter<Object> {

}
