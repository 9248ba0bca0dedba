/*
 * Binds PaymentActivity's three @BindView fields to views found by id inside the source view,
 * failing if a view is missing or has the wrong type. unbind nulls those fields and drops the
 * target.
 */
package com.ixtero.gplus.ui.mall.pay.payment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class PaymentActivity_ViewBinding<T extends PaymentActivity> implements Unbinder {
    protected T target;

    public PaymentActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.lvPayment = Utils.findRequiredViewAsType(source, R.id.lv_payment, "field 'lvPayment'", ListView.class);
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPrice = null;
        target.lvPayment = null;
        target.tvCommit = null;

        this.target = null;
    }
}
