/*
 * Assigns the two buttons of AfterSaleSubmitSuccessActivity by id when constructed, failing on a
 * missing or mistyped view. unbind nulls them and then the target, and throws if it is called
 * again.
 */
package com.ixtero.gplus.ui.mall.aftersale;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class AfterSaleSubmitSuccessActivity_ViewBinding<T extends AfterSaleSubmitSuccessActivity> implements Unbinder {
    protected T target;

    public AfterSaleSubmitSuccessActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
        target.bt_back_home = Utils.findRequiredViewAsType(source, R.id.bt_back_home, "field 'bt_back_home'", Button.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bt_commit = null;
        target.bt_back_home = null;
        this.target = null;
    }
}
