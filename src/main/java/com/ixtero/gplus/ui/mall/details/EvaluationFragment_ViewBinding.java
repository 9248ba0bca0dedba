/*
 * Fills EvaluationFragment's list, refresh, empty and error view fields from a source view, and
 * clears them on unbind. The fragment binds in onCreateView and unbinds in onDestroyView, which
 * matches the order this binder needs.
 */
package com.ixtero.gplus.ui.mall.details;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.SmartRefreshLayout;

public class EvaluationFragment_ViewBinding<T extends EvaluationFragment> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required, so the fragment layout must hold all seven ids with the listed
     * types, or binding throws IllegalStateException.
     */
    public EvaluationFragment_ViewBinding(T target, View source) {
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
        T target = this.target;
        // A second unbind finds target null and throws, so the same binder must not be released
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvEmptyTitle = null;
        target.tvEmptyTips = null;
        target.tvEmptyTag = null;
        target.llEmpty = null;
        target.llError = null;
        target.rcvRefresh = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
