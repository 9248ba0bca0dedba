/*
 * Wires the four navigation tab views of a NavTabFragment to its onClick method, following Butter
 * Knife's binding pattern. The constructor finds each view by id under the given root and gives it
 * a debouncing listener that forwards the click to the target. unbind removes those listeners and
 * drops every reference. An instance can be unbound once; a second unbind throws
 * IllegalStateException.
 */
package com.ixtero.gplus.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class NavTabFragment_ViewBinding<T extends NavTabFragment> implements Unbinder {
    protected T target;

    private View homeView;

    private View meView;

    private View smartView;

    private View discoverView;

    public NavTabFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source, and the description string
        // names the binding in that error.
        view = Utils.findRequiredView(source, R.id.nv_home, "method 'onClick'");
        homeView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap does not run switchTab twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.nv_smart, "method 'onClick'");
        smartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.nv_discover, "method 'onClick'");
        discoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.nv_me, "method 'onClick'");
        meView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each listener is cleared before its field is nulled, so the views keep no path back to
        // the target.
        homeView.setOnClickListener(null);
        homeView = null;

        smartView.setOnClickListener(null);
        smartView = null;

        discoverView.setOnClickListener(null);
        discoverView = null;

        meView.setOnClickListener(null);
        meView = null;

        // A null target marks this binding as used up for the check at the top.
        this.target = null;
    }
}
