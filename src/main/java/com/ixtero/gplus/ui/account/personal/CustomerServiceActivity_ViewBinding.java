/*
 * Binds the customer service screen's tab strip and view pager from the root view into the
 * activity's fields, and unbind clears them again. The unbind method follows ButterKnife's
 * Unbinder contract and may run only once for each binding.
 */
package com.ixtero.gplus.ui.account.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.AdaptTabLayout;
import com.ixtero.gplus.widget.CustomViewPage;

/**
 * Android 联系客服
 */
@SuppressWarnings("unchecked")
public class CustomerServiceActivity_ViewBinding<T extends CustomerServiceActivity> implements Unbinder {
    protected T target;

    public CustomerServiceActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from the view tree or the view is not
        // of the given class, and names the quoted field in the message.
        target.tablayoutAct = Utils.findRequiredViewAsType(source, R.id.tablayout_act, "field 'tablayoutAct'", AdaptTabLayout.class);
        target.vpAct = Utils.findRequiredViewAsType(source, R.id.vp_act, "field 'vpAct'", CustomViewPage.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tablayoutAct = null;
        target.vpAct = null;

        this.target = null;
    }
}
