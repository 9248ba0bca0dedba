/*
 * Looks up AfterSaleServeFragment's empty-state, error, list and refresh views by id in a root
 * view, stores them in the fragment's fields, and clears those fields again on unbind.
 */
package com.ixtero.gplus.ui.mall.aftersale.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.SmartRefreshLayout;

public class AfterSaleServeFragment_ViewBinding<T extends AfterSaleServeFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: findRequiredViewAsType throws if the id is absent or the view is of
     * another class, and the quoted field name goes into that message.
     */
    public AfterSaleServeFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_title, "field 'tvEmptyTitle'", TextView.class);
        target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
        target.tvEmptyTag = Utils.findRequiredViewAsType(source, R.id.tv_empty_tag, "field 'tvEmptyTag'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.rcvRefresh = Utils.findRequiredViewAsType(source, R.id.rcv_refresh, "field 'rcvRefresh'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.tvEmptyTitle = null;
        t.tvEmptyTips = null;
        t.tvEmptyTag = null;
        t.llEmpty = null;
        t.llError = null;
        t.rcvRefresh = null;
        t.refreshLayout = null;
        this.target = null;
    }
}
