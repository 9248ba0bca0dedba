/*
 * Connects the home layout's mall button to HomeActivity.toMall through a debouncing click
 * listener, and unbind detaches that listener and drops the activity reference.
 */
package com.ixtero.gplus.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
    protected T target;

    private View mallView;

    public HomeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks btn_mall, so a missing button fails at bind time rather than
        // on click.
        view = Utils.findRequiredView(source, R.id.btn_mall, "method 'toMall'");
        mallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toMall();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call fails here because the first one cleared target.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        mallView.setOnClickListener(null);
        mallView = null;

        this.target = null;
    }
}
