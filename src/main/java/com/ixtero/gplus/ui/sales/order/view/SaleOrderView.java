/*
 * Contract for the sale order screen: loading indicator and redraw from presenter data.
 */
package com.ixtero.gplus.ui.sales.order.view;

import com.ixtero.gplus.mvp.BaseView;

public interface SaleOrderView extends BaseView {

    /**
     * 显示加载状态
     */
    void setLoading(boolean loading);

    /**
     * 按 presenter 的当前数据刷新显示
     */
    void refresh();
}
