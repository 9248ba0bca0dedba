/*
 * Lets the sales home presenter hand the screen its seller, store and sales totals in one call.
 */
package com.ixtero.gplus.ui.sales.main.view;

import com.ixtero.gplus.mvp.BaseView;

public interface SalesView extends BaseView {

    void showSalesInfo(String name, String id, String address, String phone, String money, String quantity, int storeId);
}
