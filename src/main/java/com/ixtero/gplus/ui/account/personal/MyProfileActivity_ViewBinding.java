/*
 * Finds the list view by id and assigns it to the target activity, clearing it on unbind; a second
 * unbind throws.
 */
package com.ixtero.gplus.ui.account.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class MyProfileActivity_ViewBinding<T extends MyProfileActivity> implements Unbinder {
    protected T target;

    public MyProfileActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.recycleView =  Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so repeating the call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycleView = null;

        this.target = null;
    }
}
