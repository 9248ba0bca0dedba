/*
 * Assigns the nine bound view fields of a DiscCommnetListActivity from views found by id under a
 * source view, and clears them again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws if the id is absent or the view has another type, so
 * the layout must contain all nine. unbind nulls every field and then the target itself, so a
 * second unbind throws IllegalStateException.
 */
package com.ixtero.gplus.ui.mall.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.SmartRefreshLayout;

public class DiscCommnetListActivity_ViewBinding<T extends DiscCommnetListActivity> implements Unbinder {
    protected T target;

    /**
     * The target's fields are written directly, so they must be at least package-visible.
     */
    public DiscCommnetListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
        target.rlCommentBottom = Utils.findRequiredViewAsType(source, R.id.rl_comment_bottom, "field 'rlCommentBottom'", 
                RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", 
                SmartRefreshLayout.class);
        target.ivRedTips = Utils.findRequiredViewAsType(source, R.id.iv_red_tips, "field 'ivRedTips'", ImageView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.recycleView = null;
        target.ivBack = null;
        target.rlComment = null;
        target.ivShare = null;
        target.ivComment = null;
        target.rlCommentBottom = null;
        target.refreshLayout = null;
        target.ivRedTips = null;
        target.tvCount = null;

        // Dropping the target reference releases the activity and marks the bindings as cleared
        // for the check above.
        this.target = null;
    }
}
