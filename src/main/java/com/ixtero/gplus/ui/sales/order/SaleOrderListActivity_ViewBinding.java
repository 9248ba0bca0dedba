/*
 * Gives the activity's refresh layout and order list fields their views, found by id in the source
 * view, and clears both fields again on unbind.
 */
package com.ixtero.gplus.ui.sales.order;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.SmartRefreshLayout;

public class SaleOrderListActivity_ViewBinding<T extends SaleOrderListActivity> implements Unbinder {

    protected T target;

    public SaleOrderListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, with
        // the field name in the error message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_sale_order_list_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mSaleOrderList = Utils.findRequiredViewAsType(source, R.id.activity_sale_order_list_sale_order, "field 'mSaleOrderList'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRefreshLayout = null;
        target.mSaleOrderList = null;

        this.target = null;
    }
}
