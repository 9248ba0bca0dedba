/*
 * Lets a presenter push a list of module entries to the screen that shows them.
 */
package com.ixtero.gplus.ui.sales.creat.view;

import com.ixtero.gplus.bean.SaleChooseModuleBean;
import com.ixtero.gplus.mvp.BaseView;

import java.util.List;

public interface ChooseModuleView extends BaseView {

    void showModules(List<SaleChooseModuleBean.DataBean> list);

}
