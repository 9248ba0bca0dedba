/*
 * Butterknife binding that fills the list and buy-button fields of a CombinationSuitActivity from
 * its layout and sets them to null on unbind. The header views are not bound here; initData looks
 * them up in the inflated header.
 */
package com.ixtero.gplus.ui.mall.details;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class CombinationSuitActivity_ViewBinding<T extends CombinationSuitActivity> implements Unbinder {
    protected T target;

    public CombinationSuitActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tvBuy'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.tvBuy = null;

        this.target = null;
    }
}
