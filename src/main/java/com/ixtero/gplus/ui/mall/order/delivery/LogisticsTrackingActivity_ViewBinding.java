/*
 * Connects the activity's annotated view fields. The constructor looks up each view by id in the
 * given source and stores it on the target, failing if a required view is missing or has another
 * type, and unbind clears those fields again.
 */
package com.ixtero.gplus.ui.mall.order.delivery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class LogisticsTrackingActivity_ViewBinding<T extends LogisticsTrackingActivity> implements Unbinder {
    protected T target;

    public LogisticsTrackingActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_title, "field 'tvEmptyTitle'", TextView.class);
        target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
        target.tvEmptyTag = Utils.findRequiredViewAsType(source, R.id.tv_empty_tag, "field 'tvEmptyTag'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one drops the target reference at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.recycleView = null;
        target.tvEmptyTitle = null;
        target.tvEmptyTips = null;
        target.tvEmptyTag = null;
        target.llEmpty = null;
        target.llError = null;

        // Clearing the target after the fields makes this binding usable for only one unbind.
        this.target = null;
    }
}
