/*
 * Lets a presenter push a goods list to a screen and read its store name.
 */
package com.ixtero.gplus.ui.sales.creat.view;

import com.ixtero.gplus.bean.SaleChooseGoodsBean;
import com.ixtero.gplus.mvp.BaseView;

import java.util.List;

public interface ChooseGoodsView extends BaseView {

    void showGoods(List<SaleChooseGoodsBean.DataBean> list);

    String getStoreName();

}
