/*
 * Extends BasePresenter typed on BaseView and adds no members.
 */
package com.ixtero.gplus.ui.mall.position.model;

import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.BaseView;

public class PositionModel  extends BasePresenter<BaseView> {
}
