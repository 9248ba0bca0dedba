/*
 * Connects MyOrderActivity's tablayout and viewPage fields to the views with matching ids inside a
 * source View. unbind sets those fields back to null.
 */
package com.ixtero.gplus.ui.mall.order.myorder;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
    protected T target;

    public MyOrderActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view is of another type, and
        // names the field in its error message.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tablayout = null;
        target.viewPage = null;

        // Clearing target makes a second unbind call throw the IllegalStateException above.
        this.target = null;
    }
}
