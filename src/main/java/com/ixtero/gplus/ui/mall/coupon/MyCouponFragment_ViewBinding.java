/*
 * Binds the views of a MyCouponFragment's layout to its fields and later clears them, following
 * the Butterknife Unbinder contract. The constructor looks up each required view under the given
 * source by id and casts it to the field's type. unbind sets those same seven fields to null and
 * drops the target reference, so it can succeed only once per binding.
 */
package com.ixtero.gplus.ui.mall.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.SmartRefreshLayout;

public class MyCouponFragment_ViewBinding<T extends MyCouponFragment> implements Unbinder {
    protected T target;

    public MyCouponFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is missing or the view has another type;
        // the quoted field name goes into that error message.
        target.rcvRefresh = Utils.findRequiredViewAsType(source, R.id.rcv_refresh, "field 'rcvRefresh'", RecyclerView.class);
        target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_title, "field 'tvEmptyTitle'", TextView.class);
        target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
        target.tvEmptyTag = Utils.findRequiredViewAsType(source, R.id.tv_empty_tag, "field 'tvEmptyTag'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of touching the fragment
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rcvRefresh = null;
        target.tvEmptyTitle = null;
        target.tvEmptyTips = null;
        target.tvEmptyTag = null;
        target.llEmpty = null;
        target.llError = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
